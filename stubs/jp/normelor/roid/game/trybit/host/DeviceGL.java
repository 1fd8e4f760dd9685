// Stand-in for the device: the OpenGL ES 1.x (GL10/GL11/GL11Ext) a phone gives the renderer.
package jp.normelor.roid.game.trybit.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for the device's OpenGL ES 1.x (GL10, GL11 and GL11Ext) that a phone hands the
 * renderer: there is no GPU here, so it draws nothing. glGenTextures and glGenBuffers hand out
 * increasing names; every other call does nothing and returns 0, false or null.
 */
public final class DeviceGL {

	static int names = 0;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(DeviceGL.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, (proxy, m, a) -> {
			if (m.getName().equals("glGenTextures") || m.getName().equals("glGenBuffers")) {
				int n = (Integer) a[0];
				if (a[1] instanceof int[]) {
					for (int i = 0; i < n; i++) ((int[]) a[1])[(Integer) a[2] + i] = ++names;
				} else {
					for (int i = 0; i < n; i++) ((IntBuffer) a[1]).put(++names);
				}
				return null;
			}
			Class<?> r = m.getReturnType();
			if (r == int.class) return 0;
			if (r == boolean.class) return false;
			if (r == float.class) return 0f;
			return null;
		});
	}
}
