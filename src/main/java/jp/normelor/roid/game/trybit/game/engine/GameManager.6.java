package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Shared battle-board logic kept in static state. The board is 7 columns by 5 rows, stored row by
 * row, so cell nn sits at column nn%7 and row nn/7. array_stage must be set before touchUp runs in
 * state 2, and array_panel must hold 35 panels before checkAttackColor runs in the swap mode.
 */
public class GameManager implements ObjectCode{

  public static ArrayList<ObjectInterface> array_panel;
  public static Stage array_stage;

  public static void touchUp( int p_x , int p_y ) {
  	if ( GameData.savedata_puzzle_change ){
  		if ( StaticData.battle_pos_id == 1 ){
		    // In the swap mode, only the first release in state 1 gets through. The flag then
		    // blocks every later release until something else clears it.
		    if ( GameData.pzdr_can_not_touch == true ){
		    	return;
		    }
		    GameData.pzdr_can_not_touch = true;
  		}
  	}

    if ( StaticData.battle_pos_id == 2 ){
      // When touchEnd() reports the move finished, this resets the per-color bonus and full-clear
      // tallies for slots 0..8, so those arrays need at least 9 entries.
      if ( touchEnd() == true ){

        for ( int cnt=0 ; cnt<9 ; cnt++ ) {
          StaticData.bonus_color_cnt[cnt] = 0;
          StaticData.zenkesi_color[cnt] = false;
        }
        GameData.pzdr_bonus_combo_now = 0;
        GameData.pzdr_bonus_combo_max = 0;
        GameData.pzdr_bonus_combo_cnt = 0;
        GameData.pzdr_bonus_time = 0;
        GameData.pzdr_bonus_color = 0;
        GameData.pzdr_bonus_combo = 0;
        StaticData.zenkesi_ok = false;
        StaticData.zenkesi_color_before = 0;
        
        if ( GameData.savedata_puzzle_change ){
        	checkDropStat();
        }
        else {
        	checkAttackColor();
        }
        // The stage timer restarts so the attack phase (state 3) counts from zero.
        array_stage.time = 0;
        StaticData.active_now_player_attack = true;    // プレイヤー攻撃
        StaticData.active_now_enemy_attack = false;    // 敵反撃

        StaticData.now_stage_turn_count++;
        StaticData.battle_pos_id = 3;
      }
      else {
        // A release above y 444 resolves a pending active skill. Every branch that doesn't reach
        // state 6 clears active_skill_id, so the skill must be chosen again.
        if( p_y < 444 ){
          if ( StaticData.active_skill_id > 0 && StaticData.active_skill_player >= 0 ){
          	
        		if ( StaticData.guild_event_battle && GameData.savedata_guild_event_type == 3 && !StaticData.debug_mode ){
        			// ギルドイベントの場合
          		StaticData.active_skill_id = 0;
              SoundManager.sePlay(8);
        		}
        		
        	  // 封印確認
          	else if ( BattleCardData.getCard_p_status_id(StaticData.active_skill_player) == 4 ){
          		// 封印状態
              StaticData.active_skill_id = 0;
              SoundManager.sePlay(8);
          	}
          	else {
              StaticData.active_skill_player_save = StaticData.active_skill_player;
              if ( StaticData.debug_mode ) {
                // In debug mode the gauge is filled first, so the check below always passes.
                BattleCardData.setCard_p_skill_now(StaticData.active_skill_player_save, BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save));
              }
              if ( BattleCardData.getCard_p_skill_now(StaticData.active_skill_player_save) >= BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save) ){
                  SoundManager.sePlay(14);
                  // 大成功
                  // 次の画面へ
                  BattleCardData.setCard_p_skill_now(StaticData.active_skill_player_save, BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save));
                  array_stage.time = 0;
                  // The skill is used only with a full gauge. The gauge is clamped back to its max
                  // and play moves to state 6 with the timer reset.
                  StaticData.battle_pos_id = 6;
              }
              else {
              	// 失敗
                StaticData.active_skill_id = 0;
              }
          	}
          }
          else {
            StaticData.active_skill_id = 0;
          }
        }
      }
    }

    // 敵のターゲット選択を切り替える
    if ( StaticData.battle_pos_id == 2 || StaticData.battle_pos_id == 3 ) {
      if( p_y > 704 ){
        for ( int cnt=0 ; cnt<5 ; cnt++ ) {
          if ( BattleCardData.checkEnemyLive(cnt) ){
            // The bottom strip is split into 96 px slots, one per enemy. The bounds are strict, so
            // x = 96 hits no slot. The target is stored 1-based, 0 means none, and tapping the
            // current target clears it.
            if ( p_x > (cnt*96) && p_x < ((cnt+1)*96) ) {
              if ( StaticData.battle_target_enemy == (cnt+1) ) {
                StaticData.battle_target_enemy = 0;
              }
              else {
                StaticData.battle_target_enemy = cnt+1;
              }
            }
          }
        }
      }
    }
  }

  
  /**
   * 7x5バージョン
   */
  public static boolean fillSameColor( int nn , int new_color ) {
    boolean result = false;
    // Returns true only when nn was not yet marked in bonus_drops_cnt, which means a new group was
    // started from it.
    if ( nn >= 0 && nn <= 35 ){
      if ( StaticData.bonus_drops_cnt[nn] == 0 ) {
        fillStart( nn , new_color );
        result=true;
      }
    }
    return result;
  }
  
  /**
   * Flood-marks a group of now_color in bonus_drops_cnt, reading colors from backup_drops.
   * now_color must be nonzero. The first write is what makes a cell "visited", and that is the
   * only thing that stops the recursion.
   */
  private static void fillStart( int nn , int now_color ) {
    if( nn >= 0 && nn < 35 ){
      StaticData.bonus_drops_cnt[nn] = now_color;
      
      int xp1 = nn+1;
      int xm1 = nn-1;
      int yp1 = nn+7;
      int ym1 = nn-7;
      // -1 marks a neighbour that would wrap to another row or fall off the board. For nn=13
      // (column 6), xp1=14 is column 0 of the next row and is dropped.
      if( (xp1%7) == 0 ){ xp1=-1; }
      if( yp1 >= 35 ){ yp1=-1; }
      if( ym1 < 0 ){ ym1=-1; }
      if( (nn%7) == 0 ){ xm1=-1; }

      int xp2 = nn+2;
      int xm2 = nn-2;
      int yp2 = nn+14;
      int ym2 = nn-14;
      // Two steps right is dropped when nn is in column 5 or 6. For nn=12, xp2=14 lands in column
      // 0.
      if( ((xp2%7) == 0) || (((xp2-1)%7) == 0) ){ xp2=-1; }
      if( yp2 >= 35 ){ yp2=-1; }
      if( ym2 < 0 ){ ym2=-1; }
      if( (nn%7) == 0 || ((nn-1)%7) == 0 ){ xm2=-1; }
      

      // ----- 左 ----
      if( xm1 >= 0 && xm1 < 35 && xm2 >= 0 && xm2 < 35 ) {
        // A direction is followed only when both the 1-step and the 2-step cells qualify, so
        // growth always covers two cells in a straight line. A cell holding 8 matches any color
        // but is only marked, never expanded from.
        if ( StaticData.backup_drops[xm1] == now_color && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == now_color && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣も隣もOK
          fillStart( xm1 , now_color );
          fillStart( xm2 , now_color );
        }
        else if ( StaticData.backup_drops[xm1] == now_color && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == 8 && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xm2] = now_color;
          fillStart( xm1 , now_color );
        }
        else if ( StaticData.backup_drops[xm1] == 8 && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == now_color && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xm1] = now_color;
          fillStart( xm2 , now_color );
        }
      }

      // ----- 右 ----
      if( xp1 >= 0 && xp1 < 35 && xp2 >= 0 && xp2 < 35 ) {
        if ( StaticData.backup_drops[xp1] == now_color && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == now_color && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣も隣もOK
          fillStart( xp1 , now_color );
          fillStart( xp2 , now_color );
        }
        else if ( StaticData.backup_drops[xp1] == now_color && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == 8 && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xp2] = now_color;
          fillStart( xp1 , now_color );
        }
        else if ( StaticData.backup_drops[xp1] == 8 && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == now_color && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xp1] = now_color;
          fillStart( xp2 , now_color );
        }
      }

      // ----- 上 ----
      if( yp1 >= 0 && yp1 < 35 && yp2 >= 0 && yp2 < 35 ) {
        if ( StaticData.backup_drops[yp1] == now_color && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == now_color && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣も隣もOK
          fillStart( yp1 , now_color );
          fillStart( yp2 , now_color );
        }
        else if ( StaticData.backup_drops[yp1] == now_color && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == 8 && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[yp2] = now_color;
          fillStart( yp1 , now_color );
        }
        else if ( StaticData.backup_drops[yp1] == 8 && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == now_color && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[yp1] = now_color;
          fillStart( yp2 , now_color );
        }
      }

      // ----- 下 ----
      if( ym1 >= 0 && ym1 < 35 && ym2 >= 0 && ym2 < 35 ) {
        if ( StaticData.backup_drops[ym1] == now_color && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == now_color && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣も隣もOK
          fillStart( ym1 , now_color );
          fillStart( ym2 , now_color );
        }
        else if ( StaticData.backup_drops[ym1] == now_color && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == 8 && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[ym2] = now_color;
          fillStart( ym1 , now_color );
        }
        else if ( StaticData.backup_drops[ym1] == 8 && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == now_color && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[ym1] = now_color;
          fillStart( ym2 , now_color );
        }
      }
    }
    else {
      DebugLog.e( "* Fill XY Error : "+nn+" * ");
    }
  }
  
  /**
   * 盤面のコピーだけを行う
   */
  public static void autoBackupAllDrop(){
    // The snapshot is taken once. Later calls keep the first copy until checkComboCount consumes
    // it.
    if ( StaticData.banmen_backup_ok == false ) {
      for ( int i=0 ; i<35 ; i++ ) {
        StaticData.backup_drops[i] = StaticData.battle_drops[i];
      }
      StaticData.banmen_backup_ok = true;
    }
  }
  
  /*
   * StaticData.backup_dropsの内容は保たれる。
   */
  public static void checkComboCount() {
    if ( StaticData.banmen_backup_ok ){
      for ( int j=0 ; j<35 ; j++ ) {
        StaticData.bonus_drops_cnt[j] = 0;
      }
      // Groups are found in index order. Only cells with a positive color in the snapshot can
      // start a group.
      for ( int cnt=0 ; cnt<35 ; cnt++ ) {
        if( StaticData.bonus_drops_cnt[cnt] == 0 && StaticData.backup_drops[cnt] > 0 ){
          int now_color = StaticData.backup_drops[cnt];
          if ( fillSameColor( cnt , now_color ) == true ) {
            int drop_cnt = 0;
            for ( int chk=0 ; chk<35 ; chk++ ) {
              if ( StaticData.bonus_drops_cnt[chk] > 0 ){
                // After each fill, this group's marks are flipped to -color. The next group's
                // count (> 0) then sees only its own cells, while the nonzero value still stops
                // those cells being filled again.
                StaticData.bonus_drops_cnt[chk] = (now_color*-1);
                drop_cnt++;
              }
            }
            // Cells holding 8 count toward drop_cnt. Groups started from an 8 never add to
            // bonus_color_cnt.
            if ( drop_cnt >= 3 && now_color > 0 && now_color < 8 ) {
              // コンボが成立したので、色に数を記録(攻撃処理用)
              StaticData.bonus_color_cnt[now_color]++;
            }
          }
        }
      }
      
      // This clears the flag, so each snapshot is counted once and autoBackupAllDrop must run
      // again before the next count.
      StaticData.banmen_backup_ok = false;
    }
    else {
      DebugLog.e("* checkComboCount() NG : Backup First!");
    }
  }
  
  
  
  /**
   * 消せる色のチェックをする
   */
  public static void checkDropStat() {
    // For every cell that lies in a horizontal or vertical run of 3 or more, records the run's
    // color in battle_drops_ok_color. A cell holding 8 joins a run of any color, and 0 or below
    // breaks runs.
    for( int j=0 ; j<35 ; j++ ){
      StaticData.battle_drops_ok_color[j] = 0;
    }
    // -------------------
    // 横チェック
    // -------------------
    {
      for( int cc=0 ; cc<5 ; cc++ ){
        int pp = 0;
        int ss = 0;
        for( int xx=0 ; xx<7 ; xx++ ){
          int nn = xx+(cc*7);
          // pp is the color of the current run (0 = none) and ss is its length so far.
          if( pp <= 0 ){
            if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
              pp = StaticData.battle_drops[nn];
              ss = 1;
              // A single 8 just before a new color is pulled into the run when the next cell
              // continues it.
              if ( xx > 0 && StaticData.battle_drops[nn-1] == 8 && xx < 6
                  && ( StaticData.battle_drops[nn+1] == pp || StaticData.battle_drops[nn+1] == 8 ) 
                  ) {
                StaticData.battle_drops_ok_color[nn-1] = pp;
                ss++;
              }
            }
            else {
              // 見つからないので
              if ( StaticData.battle_drops[nn] == 8 ) {
                // 次を調べてみる
                pp = 0;
                ss = 0;
                for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                  if ( StaticData.battle_drops[(cc*7)+xxx] != 8 ){
                    pp = StaticData.battle_drops[(cc*7)+xxx];
                    break;
                  }
                }
                // 少なくとも、2つ以上ある場合（ここを含めての数）は見つかったものとする。
                if ( pp > 0 ) {
                  ss=1;
                }
                else {
                  // まだ調査中
                  for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                    if ( StaticData.battle_drops[(cc*7)+xxx] == 8 ){
                      pp = StaticData.battle_drops[(cc*7)+xxx];
                      break;
                    }
                  }
                  if ( pp > 0 ){
                    ss=1;
                  }
                }
              }
              else {
                pp = 0;
                ss = 0;
              }
            }
          }
          else {
            if ( StaticData.battle_drops[nn] == pp || StaticData.battle_drops[nn] == 8 ) {
              // 同じだった場合
              ss++;
            }
            else {
              // チェックしてみる
              if ( ss >= 3 ) {
                // The run ended at the previous cell, so the cells marked are nn-1 back to nn-ss.
                for ( int xxx=1 ; xxx<=ss ; xxx++ ) {
                  StaticData.battle_drops_ok_color[nn-xxx] = pp;
                }
              }
              
              // チェック終了し新規
              if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
                pp = StaticData.battle_drops[nn];
                ss = 1;
                if ( xx > 0 && StaticData.battle_drops[nn-1] == 8 && xx < 6
                    && ( StaticData.battle_drops[nn+1] == pp || StaticData.battle_drops[nn+1] == 8 ) 
                    ) {
                  StaticData.battle_drops_ok_color[nn-1] = pp;
                  ss++;
                }
              }
              else {
                // 見つからないので
                if ( StaticData.battle_drops[nn] == 8 ) {
                  // 次を調べてみる
                  pp = 0;
                  ss = 0;
                  for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                    if ( StaticData.battle_drops[(cc*7)+xxx] != 8 ){
                      pp = StaticData.battle_drops[(cc*7)+xxx];
                      break;
                    }
                  }
                  if ( pp > 0 ) {
                    ss=1;
                  }
                  else {
                    // まだ調査中
                    for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                      if ( StaticData.battle_drops[(cc*7)+xxx] == 8 ){
                        pp = StaticData.battle_drops[(cc*7)+xxx];
                        break;
                      }
                    }
                    if ( pp > 0 ){
                      ss=1;
                    }
                  }
                }
                else {
                  pp = 0;
                  ss = 0;
                }
                
              }
            }
          }
          
          // At the row's end the current cell is part of the run, so the cells marked are nn back
          // to nn-ss+1.
          if ( xx == 6 ) {
            // 最後なのでチェックする
            if ( ss >= 3 ) {
              for ( int xxx=0 ; xxx<ss ; xxx++ ) {
                StaticData.battle_drops_ok_color[nn-xxx] = pp;
              }
            }
            // チェック終了
            pp = 0;
            ss = 0;
          }
        }
      }
    }
    // -------------------
    // 縦チェック
    // -------------------
    {
      // Same scan as above, done per column with a stride of 7 over 5 rows.
      for( int cc=0 ; cc<7 ; cc++ ){
        int pp = 0;
        int ss = 0;
        for( int yy=0 ; yy<5 ; yy++ ){
          int nn = cc+(yy*7);
          if( pp <= 0 ){
            if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
              pp = StaticData.battle_drops[nn];
              ss = 1;
              if ( yy > 0 && StaticData.battle_drops[nn-7] == 8 && yy < 4
                  && ( StaticData.battle_drops[nn+7] == pp || StaticData.battle_drops[nn+7] == 8 )
                  ) {
                StaticData.battle_drops_ok_color[nn-7] = pp;
                ss++;
              }
            }
            else {
              // 見つからないので
              if ( StaticData.battle_drops[nn] == 8 ) {
                // 次を調べてみる
                pp = 0;
                ss = 0;
                for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                  if ( StaticData.battle_drops[(yyy*7)+cc] != 8 ){
                    pp = StaticData.battle_drops[(yyy*7)+cc];
                    break;
                  }
                }
                // 少なくとも、2つ以上ある場合（ここを含めての数）は見つかったものとする。
                if ( pp > 0 ) {
                  ss=1;
                }
                else {
                  // まだ調査中
                  for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                    if ( StaticData.battle_drops[(yyy*7)+cc] == 8 ){
                      pp = StaticData.battle_drops[(yyy*7)+cc];
                      break;
                    }
                  }
                  if ( pp > 0 ){
                    ss=1;
                  }
                }
              }
              else {
                pp = 0;
                ss = 0;
              }
            }
          }
          else {
            if ( StaticData.battle_drops[nn] == pp || StaticData.battle_drops[nn] == 8 ) {
              // 同じだった場合
              ss++;
            }
            else {
              // チェックしてみる
              if ( ss >= 3 ) {
                for ( int yyy=1 ; yyy<=ss ; yyy++ ) {
                  StaticData.battle_drops_ok_color[nn-(yyy*7)] = pp;
                }
              }
              
              // チェック終了し新規
              if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
                pp = StaticData.battle_drops[nn];
                ss = 1;
                if ( yy > 0 && StaticData.battle_drops[nn-7] == 8 && yy < 4
                    && ( StaticData.battle_drops[nn+7] == pp || StaticData.battle_drops[nn+7] == 8 )
                    ) {
                  StaticData.battle_drops_ok_color[nn-7] = pp;
                  ss++;
                }
              }
              else {
                // 見つからないので
                if ( StaticData.battle_drops[nn] == 8 ) {
                  // 次を調べてみる
                  pp = 0;
                  ss = 0;
                  for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                    if ( StaticData.battle_drops[(yyy*7)+cc] != 8 ){
                      pp = StaticData.battle_drops[(yyy*7)+cc];
                      break;
                    }
                  }
                  if ( pp > 0 ) {
                    ss=1;
                  }
                  else {
                    // まだ調査中
                    for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                      if ( StaticData.battle_drops[(yyy*7)+cc] == 8 ){
                        pp = StaticData.battle_drops[(yyy*7)+cc];
                        break;
                      }
                    }
                    if ( pp > 0 ){
                      ss=1;
                    }
                  }
                }
                else {
                  pp = 0;
                  ss = 0;
                }
              }
            }
          }
          
          if ( yy == 4 ) {
            // 最後なのでチェックする
            if ( ss >= 3 ) {
              for ( int yyy=0 ; yyy<ss ; yyy++ ) {
                StaticData.battle_drops_ok_color[nn-(yyy*7)] = pp;
              }
            }
            // チェック終了
            pp = 0;
            ss = 0;
          }
        }
      }
    }
  }
  
  
  /* ---------------------------------------------------------------------
   * 色チェックと同時に、プレイヤーが繰り出す攻撃色および
   * コンボ数を算出する
   * --------------------------------------------------------------------- */
  public static void checkAttackColor() {
	  DebugLog.e("checkAttackColor()");
	  
  	if ( GameData.savedata_puzzle_change ) {
  		// 位置変換をして、箇所を変更する
    	for ( int cnt=0 ; cnt<35 ; cnt++ ) {
    		// In the swap mode, each panel is renumbered 1-based by its list index and moved to
    		// match. Row 0 is drawn lowest. For cnt=8, t=9, so ix=1 and iy=1, which gives (77,
    		// 202).
    		array_panel.get(cnt).setXY(cnt+1);
        int t = array_panel.get(cnt).getXY();
        int ix = (t-1) % 7;
        int iy = (t-1) / 7;
        array_panel.get(cnt).setPosition( (ix*66)+11, ((4-iy)*66)+4 );
    	}
  	}
    
    // 攻撃色とコンボ数を設定
  	for ( int i=0 ; i<5 ; i++ ) {
      // Only living cards with a combo above 0 get an attack color. The other slots are zeroed so
      // no stale color from an earlier turn carries over.
      if ( BattleCardData.checkPlayerLive(i) == true ) {
        if ( StaticData.battle_p_combo[i] > 0 ) {
          SpSkill.atk_color[i] = BattleCardData.getCard_p_color(i);
          if ( SpSkill.sp1_id[i] == 48 && BattleCardData.getCard_p_hp_now(i) > 0 ){
          	SpSkill.atk_combo_flan[i] = StaticData.battle_p_combo[i];
          }
          else {
          	SpSkill.atk_combo_flan[i] = 0;
          }
        }
        else {
          SpSkill.atk_color[i] = 0;
          SpSkill.atk_combo_flan[i] = 0;
        }
      }
      else {
        SpSkill.atk_color[i] = 0;
        SpSkill.atk_combo_flan[i] = 0;
      }
  	}

  	// This must run after both arrays are filled for all 5 slots.
  	SpSkill.updateColorData();
  }
}
