/*
 * Keeps one process-wide set of game audio in static fields: a SoundPool for short effects, and a
 * single MediaPlayer for background music. Effects are addressed by the small index returned at
 * load time. Loads fill se_id in order, so index n is the nth successful load, and sePlay maps
 * that index back to the pool's sound ID. Music starts either from an APK resource (bgmDirectPlay)
 * or from a file (bgmPlaySd), or is prepared with bgmLoading and started later with
 * bgmLoadingPlay. A pool must exist, through resetSoundManager or deleteSoundBuffer, before any
 * effect can load, and the on/off flags set by soundOption are read only when a play call runs.
 */
package jp.normelor.roid.game.trybit.library;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;

import java.io.File;

import jp.normelor.roid.game.trybit.app.cqo.R;

/**
 * 簡単にサウンドを扱うためのクラス
 */
public class SoundManager {

	/**
	 * SOUND_POOL_MAX caps se_id and se_stream_id at indexes 0..39, and each pool is built with one
	 * stream more than this. SOUND_POOL_OPTION is the load priority for resource effects, and
	 * SOUND_POOL_QUALITY is the pool's sample-rate quality argument.
	 */
	final public static int SOUND_POOL_MAX = 40, SOUND_POOL_OPTION = 1,
			SOUND_POOL_QUALITY = 0;

	/**
	 * Holds the resource ID of the track last started by bgmDirectPlay, or -1 after a file-based
	 * load; bgmDirectPlay compares against it to avoid restarting the track already playing.
	 */
	public static int last_bgm_id = 0;

	/**
	 * Null until resetSoundManager or deleteSoundBuffer creates it, and null again after
	 * deleteSound; while it is null, loads and plays log an error and do nothing.
	 */
	public static SoundPool sound = null;
	/**
	 * Each path that creates a player first releases the previous one through deleteBgm, so at
	 * most one track is held.
	 */
	public static MediaPlayer bgm = null;

	/**
	 * True means muted. Setting a flag stops nothing by itself: se_off turns sePlay and seStop
	 * into no-ops, and bgm_off only keeps new music players from being created.
	 */
	public static boolean se_off = false, bgm_off = false;

	// SE再生用サウンドIDバッファと現在バッファ数
	public static int[] se_id = new int[SOUND_POOL_MAX];

	/**
	 * Count of filled slots in se_id. The next load writes at this index, and it is the exclusive
	 * upper bound for IDs accepted by sePlay.
	 */
	public static int se_id_count = 0;

	// Stream ID returned by the last SoundPool.play for each se_id index
	private static int[] se_stream_id = new int[SOUND_POOL_MAX];

	// BGMの音量(1~10、0.1刻み)
	public static int bgm_lv = 0, last_bgm_lv = 0;

	// ***************************************************************

	public static void gameSeAutoLoad(Context con) {

		// A nonzero count means effects were loaded before, so the pool is rebuilt to keep the 40
		// loads below under SOUND_POOL_MAX and aligned with the numbers beside them. At 0 the
		// existing pool is reused, so one must already exist or every load is refused.
		if (se_id_count > 0) {
			DebugLog.e("*** SE(" + se_id_count + ") RESET ***");
			deleteSoundBuffer();
		}

		// 効果音のロード
		seLoad(con, R.raw.se_00);// 0
		seLoad(con, R.raw.se_01);// 1
		seLoad(con, R.raw.se_02);// 2
		seLoad(con, R.raw.se_03);// 3
		seLoad(con, R.raw.se_04);// 4

		seLoad(con, R.raw.se_05);// 5
		seLoad(con, R.raw.se_06);// 6
		seLoad(con, R.raw.se_07);// 7
		seLoad(con, R.raw.se_08);// 8
		seLoad(con, R.raw.se_09);// 9

		seLoad(con, R.raw.se_10);// 10
		seLoad(con, R.raw.se_11);// 11
		seLoad(con, R.raw.se_12);// 12
		seLoad(con, R.raw.se_13);// 13
		seLoad(con, R.raw.se_14);// 14

		seLoad(con, R.raw.se_15);// 15
		seLoad(con, R.raw.se_16);// 16
		seLoad(con, R.raw.se_17);// 17
		seLoad(con, R.raw.se_18);// 18
		seLoad(con, R.raw.se_19);// 19

		seLoad(con, R.raw.se_20);// 20
		seLoad(con, R.raw.se_21);// 21
		seLoad(con, R.raw.se_22);// 22
		seLoad(con, R.raw.se_23);// 23
		seLoad(con, R.raw.se_24);// 24

		seLoad(con, R.raw.se_25);// 25
		seLoad(con, R.raw.se_26);// 26
		seLoad(con, R.raw.se_27);// 27
		seLoad(con, R.raw.se_28);// 28
		seLoad(con, R.raw.se_29);// 29

		seLoad(con, R.raw.se_30);// 30
		seLoad(con, R.raw.se_31);// 31
		seLoad(con, R.raw.se_32);// 32
		seLoad(con, R.raw.se_33);// 33
		seLoad(con, R.raw.se_34);// 34

		seLoad(con, R.raw.se_35);// 35
		seLoad(con, R.raw.se_36);// 36
		seLoad(con, R.raw.se_37);// 37
		seLoad(con, R.raw.se_38);// 38
		seLoad(con, R.raw.se_39);// 39

		DebugLog.e("*** SE LOAD OK ***");

	}

	// ***************************************************************

	/**
	 * BGMの有無とボリューム(MAX=10、MIN=1) 関係なく、音のオンオフならここで行う
	 *
	 * @param bgm
	 *            true ONにするにはFALSE
	 * @param se
	 *            true ONにするにはFALSE
	 * @param volume
	 *            1~10までを設定可能
	 */
	public static void soundOption(boolean bgm, boolean se, int volume) {
		// 設定
		bgm_off = bgm;
		se_off = se;
		// Only stores the values. The volume takes effect the next time changeBgmVolume runs, and
		// music already playing is left as it is.
		bgm_lv = volume;

	}

	// ***************************************************************

	/** 今現在のBGMがOFFのままか? */
	public static boolean getNowBgmOFF() {
		return bgm_off;
	}

	/** 今現在のSEがOFFのままか? */
	public static boolean getNowSeOFF() {
		return se_off;
	}

	// ***************************************************************

	/** サウンドをリードし直す(SE、BGM両方で使う). リソース不足の時呼ぶ */
	public static void resetSoundManager() {

		// Releases both the pool and the music player before building a fresh pool, so every
		// earlier effect index and the current track become invalid.
		deleteAllSound();

		se_id = new int[SOUND_POOL_MAX];
		se_id_count = 0;

		// Zeroing last_bgm_lv forces changeBgmVolume to apply the level to the next player.
		last_bgm_lv = 0;

		sound = new SoundPool(SOUND_POOL_MAX + 1, AudioManager.STREAM_MUSIC,
				SOUND_POOL_QUALITY);

		DebugLog.e("SoundManager Restart !");
		System.gc();
	}

	/** SEバッファのみを消して新規作成(前に読み込んでいたSEIDは無視) */
	public static void deleteSoundBuffer() {

		// 効果音終了
		deleteSound();

		// 効果音バッファをリセット
		se_id = new int[SOUND_POOL_MAX];
		// Unlike resetSoundManager, this leaves the music player untouched. Only the effect slots
		// are cleared, so indexes returned by earlier loads no longer refer to anything.
		se_id_count = 0;

		// 効果音ロード設定
		sound = new SoundPool(SOUND_POOL_MAX + 1, AudioManager.STREAM_MUSIC,
				SOUND_POOL_QUALITY);

		DebugLog.d("Sound Buffer Restart !");
		System.gc();

	}

	// ***************************************************************

	/** SD_CART直指定Version */
	public static int seLoadFromFile(String dir_and_name) {
		// Returns the new effect's slot index, or -1 when the table is full or no pool exists; for
		// example, with 3 effects loaded the file goes to slot 3 and 3 is returned.
		int select_id = -1;

		if (se_id_count >= SOUND_POOL_MAX) {
			DebugLog.e("Sound Load Limit(" + SOUND_POOL_MAX
					+ ")! Call->deleteAllSound()");
		} else if (sound == null) {
			DebugLog.e("Sound Pool Null! Call->resetSoundManager()");
		} else {
			// 効果音ロード
			se_id[se_id_count] = sound.load(dir_and_name, 1);
			// se_id keeps the pool's own sound ID, while callers only ever see the slot index.
			se_id_count += 1;
			select_id = se_id_count - 1;

		}

		return select_id;
	}

	/**
	 * 効果音ロード
	 *
	 * @param con
	 *            Context
	 * @param resource_id
	 *            R.raw.**
	 */
	public static int seLoad(Context con, int resource_id) {

		// Follows the same slot rules as seLoadFromFile, but loads an APK resource with
		// SOUND_POOL_OPTION as its priority.
		int select_id = -1;

		if (se_id_count >= SOUND_POOL_MAX) {
			DebugLog.e("Sound Load Limit(" + SOUND_POOL_MAX
					+ ")! Call->deleteAllSound()");
		} else if (sound == null) {
			DebugLog.e("Sound Pool Null! Call->resetSoundManager()");
		} else {
			// 効果音ロード
			se_id[se_id_count] = sound.load(con, resource_id,
					SOUND_POOL_OPTION);
			se_id_count += 1;
			select_id = se_id_count - 1;

		}

		return select_id;

	}

	// ***************************************************************

	/** 効果音再生 */
	public static void sePlay(int sound_id) {
		// The index must be in 0..se_id_count-1. The stream returned is stored per index, so
		// replaying an effect overwrites its earlier stream, and seStop can reach only the latest
		// stream of each effect.
		if (!se_off) {
			if (sound == null) {
				DebugLog.e("Sound Pool Null! Call->resetSoundManager()");
			} else if (sound_id >= se_id_count || sound_id < 0) {
				DebugLog.e("Now max sound id=" + se_id_count
						+ " (your request id=" + sound_id + ")");
			} else {
				// 再生
				se_stream_id[sound_id] = sound.play(se_id[sound_id], 1.0f, 1.0f, 0, 0, 1.0f);
			}
		}
	}

	/** SE止める */
	public static void seStop() {
		// Skipped entirely while se_off is true, so effects started before muting keep playing.
		if (!se_off) {
			if (sound == null) {
				DebugLog.e("Sound Pool Null! Call->resetSoundManager()");
			} else {
				// 停止
				for (int c = 0; c < se_id_count; c++) {
					sound.stop(se_stream_id[c]);
				}

			}
		}
	}

	// ***************************************************************

	/** BGMが設定されているか? 返値が true の場合はDirectPlay 系が使える */
	public static boolean bgmCheck() {
		// True whenever a player object exists, whether it is playing, paused or only prepared.
		if (bgm == null) {
			return false;
		} else {
			return true;
		}
	}

	/** BGMが再生されていて Direct Play系の場合専用。リソース(ActivityでのMediaPlayer)使用時は使わないこと */
	public static boolean bgmPlayCheck() {
		if (bgm == null) {
			return false;
		} else {
			// isPlaying is false for a paused player, for a prepared player not yet started, and
			// for a non-looping track that has finished.
			return bgm.isPlaying();
		}
	}

	/**
	 * リソースのBGMをループ再生する
	 *
	 * @param con
	 * @param sound_id
	 * @return
	 */
	public static boolean bgmDirectPlay(Context con, int sound_id) {

		boolean return_value = false;

		// Restarts only when there is no player, a different resource is requested, or the current
		// track has stopped. Requesting the track already playing returns false and leaves it
		// running.
		if (bgm == null || sound_id != last_bgm_id || !bgm.isPlaying()) {

			// 廃棄
			deleteBgm();

			// With music off, the old player has still been released above, so switching tracks
			// while muted ends in silence and returns false.
			if (!bgm_off) {
				// MediaPlayer.create returns null on failure, and the null check below skips
				// playback.
				try {
					// 1. Preparing a MediaPlayer (create returns it already prepared)
					bgm = MediaPlayer.create(con, sound_id);

				} catch (Exception e) {
					e.getStackTrace();

				}

				// If create threw, bgm is still the null left by deleteBgm, so playback is skipped
				// and false is returned.
				if (bgm != null) {

					// deleteBgm reset last_bgm_lv to 0, so the volume is applied to every new
					// player here.
					changeBgmVolume();

					// ループ設定
					bgm.setLooping(true);
					// 再生スタートは
					bgm.start();

					// Recorded only after a successful start, which lets the next call with the
					// same ID see the track as already playing.
					last_bgm_id = sound_id;

					DebugLog.d("SoundManager BGM Start ! (FROM APK RESOURCE)");

					return_value = true;
				}
			}
		} else {
			DebugLog.e("SoundManager BGM ID=" + sound_id
					+ " Already Playing !");
		}

		return return_value;
	}

	/** 音量変更をチェック (ループ関数内でも稼働可) */
	private static void changeBgmVolume() {

		if (bgm != null) {

			// Clamps non-positive levels to 1, so the quietest music is 0.1 rather than silent.
			if (bgm_lv <= 0) {
				bgm_lv = 1;
			}

			// Sets the volume only when the level has changed since it was last applied, so this
			// can run every frame. For example, bgm_lv 7 calls setVolume(0.7f, 0.7f) once and does
			// nothing on later calls.
			if (last_bgm_lv != bgm_lv) {
				// 0.0〜1.0(MAX)
				bgm.setVolume((float) (bgm_lv * 0.1f), (float) (bgm_lv * 0.1f));
				// 前の状態保持
				last_bgm_lv = bgm_lv;
			}
		}
	}

	/**
	 * 簡単なBGMDirectPlay(相対参照)
	 *
	 * @param con
	 * @param sound_id
	 */
	public static boolean bgmDirectPlay(Context con, int sound_id,
										boolean loop_ok) {

		boolean return_value = false;

		// Same restart rule and flow as the looping overload, except that looping comes from
		// loop_ok. With false, a finished track lets the next call with the same ID play it again.
		if (bgm == null || sound_id != last_bgm_id || !bgm.isPlaying()) {
			// 廃棄
			deleteBgm();

			if (!bgm_off) {
				try {
					// 1. Preparing a MediaPlayer (create returns it already prepared)
					bgm = MediaPlayer.create(con, sound_id);

				} catch (Exception e) {
					e.getStackTrace();

				}

				if (bgm != null) {

					changeBgmVolume();

					// ループ設定
					bgm.setLooping(loop_ok);
					// 再生スタートは
					bgm.start();

					last_bgm_id = sound_id;
					DebugLog.d("SoundManager BGM Start ! (FROM APK RESOURCE)");
					return_value = true;

				}
			}
		} else {
			DebugLog.e("SoundManager BGM ID=" + sound_id
					+ " Already Playing !");
		}

		return return_value;

	}

	/**
	 * SdCard用 (フォルダとファイル名を指定してループ再生)
	 */
	public static void bgmPlaySd(String pDir, String pFile) {

		// The current music is released before bgm_off is checked, so calling this while muted
		// stops whatever was playing.
		deleteBgm();

		if (bgm_off) {
			DebugLog.e("Now BGM OFF");
		} else {

			// pDir is used exactly as given, whereas bgmLoading prefixes the external storage
			// directory.
			String PATH_TO_FILE = pDir + File.separator + pFile;

			// MediaPlayerの生成
			try {
				bgm = new MediaPlayer();
				bgm.setDataSource(PATH_TO_FILE);
				bgm.prepare();

				DebugLog.d(PATH_TO_FILE);

			} catch (Exception ex) {
				// Any failure in setting the source or preparing releases the half-built player
				// and returns without playing.
				DebugLog.e("SD CARD ERROR : " + PATH_TO_FILE);
				deleteBgm();
				return;
			}

			// After a start, last_bgm_id is set to -1 to mark the music as file-based, so
			// bgmDirectPlay with a real resource ID sees a mismatch and starts fresh.
			if (bgm != null) {

				changeBgmVolume();

				// ループ設定
				bgm.setLooping(true);
				// 再生スタートは
				bgm.start();

				// 直読みチェック
				last_bgm_id = -1;
			}

			DebugLog.e("BGM (" + PATH_TO_FILE + ") Play!");
		}
	}

	// ★★★★★★★★★★★★★★★★★★★★★★★★★★★

	/**
	 * 読み込み追加
	 *
	 * @param pDir
	 *            リソース ベースフォルダ名
	 * @param pFile
	 *            リソース 音楽ファイル名
	 */
	public static boolean bgmLoading(String pDir, String pFile) {

		// Prepares a file but does not start it. Returns true only when both setDataSource and
		// prepare succeed, and leaves the prepared player in bgm for bgmLoadingPlay.
		boolean return_ok = false;

		if (bgm_off) {
			DebugLog.e("Now BGM OFF !");
		} else {

			// For example, pDir "bgm" and pFile "a.ogg" give the external storage path followed by
			// /bgm/a.ogg.
			String PATH_TO_FILE = Environment.getExternalStorageDirectory()
					.getPath() + File.separator + pDir + File.separator + pFile;

			// MediaPlayerの生成
			deleteBgm();
			bgm = new MediaPlayer();
			try {

				bgm.setDataSource(PATH_TO_FILE);

				// 相対系読み込みでは使えないメソッド
				bgm.prepare();

				DebugLog.d("* BGM LOADED OK : " + PATH_TO_FILE);

			} catch (Exception ex) {

				DebugLog.e("* BGM LOAD ERROR : " + PATH_TO_FILE);
				deleteBgm();
				// On failure bgm is null again, so bgmCheck returns false and bgmLoadingPlay only
				// logs.
				return return_ok;

			}

			// 直読みチェック
			last_bgm_id = -1;

			return_ok = true;
		}

		return return_ok;

	}

	/**
	 * 読み込んだBGMを再生
	 *
	 * @param is_ok
	 *            ループ設定
	 */
	public static void bgmLoadingPlay(boolean is_ok) {

		// Works on any existing player, not only one from bgmLoading, and rewinds to 0 so each
		// call plays from the start.
		if (!SoundManager.bgmCheck()) {
			// 必ずbgmDirectPlayかbgmLoading(String pDir, String pFile)のFirstがnullチェックする
			DebugLog.e("bgmLoading(String path,String name) First!");
		} else {
			if (bgm != null) {
				changeBgmVolume();
				// ループ設定
				bgm.setLooping(is_ok);
				bgm.seekTo(0);
				// 再生スタートは
				bgm.start();
			}
		}
	}

	/**
	 * ループ設定を弄る(簡単な再生中止法) bgmLoadingStop()で現在の再生をストップ
	 *
	 * @param is_loop
	 *            ループ設定
	 */
	public static void bgmLoop(boolean is_loop) {

		// Turning looping off on a playing track lets it finish at the end of the current pass
		// rather than stopping it at once.
		if (!SoundManager.bgmCheck()) {
			// 必ずbgmDirectPlayかbgmLoading(String pDir, String pFile)のFirstがnullチェックする
			DebugLog.e("bgmLoading(String path,String name) First!");
		} else {
			if (bgm != null) {
				bgm.setLooping(is_loop);
			}
		}
	}

	/**
	 * リソース第2BGM用 の再生中の音を停止(完全停止ではなくポーズ扱い)
	 */
	public static void bgmLoadingStop() {

		if (!SoundManager.bgmCheck()) {
			// 必ずbgmDirectPlayかbgmLoading(String pDir, String pFile)のFirstがnullチェックする
			DebugLog.e("bgmLoading(String path,String name) First!");
		} else {
			// Pauses rather than releases, then rewinds, so bgmLoadingPlay or bgmResume can play
			// the track again from the beginning.
			if (bgm.isPlaying()) {
				bgm.pause();
			}
			// 開始位置に戻す
			bgm.seekTo(0);

		}
	}

	// ★★★★★★★★★★★★★★★★★★★★★★★★★★★

	// 一時停止
	public static void bgmPause() {
		// Pausing keeps the playback position, and bgmResume continues from there.
		if (bgm == null) {
			DebugLog.e("BGM Null! Call->bgmPlay()");
		} else {
			if (bgm.isPlaying()) {
				// 一時停止
				bgm.pause();
				DebugLog.e("SoundManager BGM Pause !");
			}
		}
	}

	// 一時停止から再開
	public static void bgmResume(boolean is_loop) {

		// Does nothing while bgm_off is true. Looping is applied even to a track already playing,
		// while the volume is refreshed only when the track actually restarts.
		if (!bgm_off) {
			if (bgm != null) {
				// ループ設定
				bgm.setLooping(is_loop);
				if (!bgm.isPlaying()) {
					changeBgmVolume();
					// 再生スタートは
					bgm.start();
					DebugLog.e("SoundManager BGM Restart !");
				}
				DebugLog.e("SoundManager BGM Resume !");
			}
		}
	}

	// ★★★★★★★★★★★★★★★★★★★★★★★★★★★

	// サウンド廃棄
	public static void deleteAllSound() {
		// 効果音終了
		deleteSound();
		// BGM終了
		deleteBgm();
		// End !
		System.gc();
	}

	// 効果音廃棄
	public static void deleteSound() {
		// 効果音終了
		if (sound != null) {
			sound.release();
			// The field is set to null after release, so later calls see no pool and log instead
			// of using a released one.
			sound = null;
		}
		// End!
		System.gc();
		DebugLog.e("SoundManager Delete SE !");
	}

	// BGM破棄 (SEは使い続ける)
	public static void deleteBgm() {
		if (bgm != null) {
			bgm.release();
			bgm = null;
			// Resetting the level makes changeBgmVolume apply bgm_lv to whichever player is
			// created next.
			last_bgm_lv = 0;
			DebugLog.e("SoundManager Bgm Delete! (BGM Only)");
		}

		System.gc();

	}

}
