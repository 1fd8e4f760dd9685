/*
 * Subclass of GlMainActivity that adds only a package-private activity_yoko flag set to false.
 */
package jp.normelor.roid.game.trybit.app.cqo;

public class GlMainActivityTate extends GlMainActivity {

	boolean activity_yoko = false;
	
}
