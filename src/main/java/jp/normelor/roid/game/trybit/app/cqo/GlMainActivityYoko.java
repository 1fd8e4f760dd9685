/*
 * Subclass of GlMainActivity that adds only a package-private activity_yoko flag set to true.
 */
package jp.normelor.roid.game.trybit.app.cqo;

public class GlMainActivityYoko extends GlMainActivity {

	boolean activity_yoko = true;
	
}
