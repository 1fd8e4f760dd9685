package jp.normelor.roid.game.trybit.app.cqo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Deck editing screen: a grid of card images from which the active deck slot is filled.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	GridView gridView;
	LayerImageAdapter ada;

	/** カード画像を設定 */
	public void setGridImage(int index_raw, int image_id, boolean draw_on) {
		if (gridView == null) {
			DebugLog.e("***", "IMAGE:LOAD:gridView=NULL!!");
			return;
		}

		// index_raw is a save-data card slot; its sort_id gives the position of that card in the
		// grid.
		int index = GameData.savedata_card[index_raw].sort_id;
		// Read the order id before the insert below, because the insert shifts the adapter's
		// entries.
		int sort_id = ada.getOrderId(index);

		if (image_id > 0) {
			String scPath = Environment.getExternalStorageDirectory()
					.getPath() + File.separator + "trybitsoft"
					+ File.separator + "card";
			if (StorageManager.checkSdFileFullPath(scPath, "card_" + image_id
					+ ".jpg")
					&& GameData.sd_card_exist) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				// With inJustDecodeBounds set, this decode returns no bitmap and only fills
				// outWidth and outHeight.
				option.inJustDecodeBounds = true;
				// Read only the image size first
				BitmapFactory.decodeFile(scPath
						+ File.separator + "card_" + image_id + ".jpg", option);

				// Only an image of exactly 128x128 is taken from storage; any other size falls
				// back to the bundled PNG with the same id.
				if ((option.outWidth == 128) && (option.outHeight == 128)) {
					DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");

					option.inJustDecodeBounds = false;
					option.inScaled = false;
					option.inDither = true;
					option.inSampleSize = 1;
					option.inPurgeable = true;

					option.inPreferredConfig = Bitmap.Config.RGB_565;

					DisplayMetrics dm = getResources().getDisplayMetrics();
					// inDensity matches the screen density and inScaled is false, so the bitmap is
					// decoded at its pixel size without scaling.
					option.inDensity = dm.densityDpi;

					DrawObject bitmap = new DrawObject(new BitmapDrawable(
							BitmapFactory.decodeFile(scPath + File.separator
									+ "card_" + image_id + ".jpg", option)));

					// Inserting at index shifts the old image to index + 1, so it is removed from
					// there afterwards. The order id read before the insert is stored back on the
					// new item, which keeps the grid position linked to the same card.
					ada.insert(
							new GridImage(bitmap.mBitmapDrawable.getBitmap()),
							index);
					ada.setOrderId(index, sort_id);
					ada.remove((GridImage) gridView
							.getItemAtPosition(index + 1));
				} else {
					DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");

					option.inJustDecodeBounds = false;
					option.inScaled = false;
					option.inDither = true;
					option.inSampleSize = 1;
					option.inPurgeable = true;

					option.inPreferredConfig = Bitmap.Config.RGB_565;

					DisplayMetrics dm = getResources().getDisplayMetrics();
					option.inDensity = dm.densityDpi;

					InputStream is = null;
					// If the asset cannot be opened or decoded, a toast is shown and the grid
					// keeps its previous image at this position.
					try {
						is = getResources().getAssets().open(
								"card" + File.separator + "card_" + image_id
										+ ".png");

						DrawObject bitmap = new DrawObject(
								new BitmapDrawable(BitmapFactory.decodeStream(
										is, null, option)));

						ada.insert(
								new GridImage(bitmap.mBitmapDrawable
										.getBitmap()), index);
						ada.setOrderId(index, sort_id);
						ada.remove((GridImage) gridView
								.getItemAtPosition(index + 1));
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
								Toast.LENGTH_LONG).show();
					} finally {
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = false;
				option.inScaled = false;
				option.inDither = true;
				option.inSampleSize = 1;
				option.inPurgeable = true;

				option.inPreferredConfig = Bitmap.Config.RGB_565;

				DisplayMetrics dm = getResources().getDisplayMetrics();
				option.inDensity = dm.densityDpi;

				InputStream is = null;
				try {
					is = getResources().getAssets().open(
							"card" + File.separator + "card_" + image_id
									+ ".png");

					DrawObject bitmap = new DrawObject(new BitmapDrawable(
							BitmapFactory.decodeStream(is, null, option)));

					ada.insert(
							new GridImage(bitmap.mBitmapDrawable.getBitmap()),
							index);
					ada.setOrderId(index, sort_id);
					ada.remove((GridImage) gridView
							.getItemAtPosition(index + 1));

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
							Toast.LENGTH_LONG).show();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
			}
		} else {
			// An image_id of zero or below shows the empty-card image.
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = false;
			option.inScaled = false;
			option.inDither = true;
			option.inSampleSize = 1;
			option.inPurgeable = true;

			option.inPreferredConfig = Bitmap.Config.RGB_565;

			DisplayMetrics dm = getResources().getDisplayMetrics();
			option.inDensity = dm.densityDpi;

			InputStream is = null;
			try {
				is = getResources().getAssets()
						.open("card" + File.separator + "no_card.png");

				DrawObject bitmap = new DrawObject(new BitmapDrawable(
						BitmapFactory.decodeStream(is, null, option)));

				ada.insert(
						new GridImage(bitmap.mBitmapDrawable.getBitmap()),
						index);
				ada.setOrderId(index, sort_id);
				ada.remove((GridImage) gridView
						.getItemAtPosition(index + 1));

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
						Toast.LENGTH_LONG).show();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Callers pass false while updating many positions and refresh the adapter once at the
		// end.
		if (draw_on) {
			ada.notifyDataSetChanged();
		}
	}

	/** カードセット */
	public void setDeckCard(int index_list) {
		// index_list is a grid position; the order id maps it to the save-data card index.
		int index = ada.getOrderId(index_list);
		if (GameData.savedata_card[index].exist) {
			// Deck slots hold the card index plus one, so 0 means an empty slot.
			// savedata_now_active_card is the 1-based slot number, from 1 to 5.
			GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] = index + 1;

			// Any other slot holding the card just set is cleared, so a card appears in the deck
			// at most once. For example, if slots 1 and 3 both end up holding 7 while slot 1 is
			// active, slot 3 becomes 0.
			if (GameData.savedata_now_active_card == 1) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 2) {
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 3) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 4) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 5) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[0] = 0;
				}
			}
		} else {
			// A card that does not exist empties the active slot.
			GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] = 0;
		}

		// The working deck is copied into the saved deck that matches savedata_now_active_deck.
		// Any value other than 2 to 5 is written to deck 1.
		if (GameData.savedata_now_active_deck == 2) {
			GameData.savedata_deck_data2[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data2[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data2[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data2[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data2[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 3) {
			GameData.savedata_deck_data3[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data3[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data3[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data3[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data3[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 4) {
			GameData.savedata_deck_data4[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data4[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data4[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data4[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data4[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 5) {
			GameData.savedata_deck_data5[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data5[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data5[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data5[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data5[4] = GameData.savedata_deck_data[4];
		} else {
			GameData.savedata_deck_data1[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data1[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data1[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data1[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data1[4] = GameData.savedata_deck_data[4];
		}

		// Refresh the text and images only after the saved deck has been updated.
		updateCardText();
		resetDeckCardImage();
	}
}
