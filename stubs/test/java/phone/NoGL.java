// Stand-in for the phone's renderer: a GL20 (libGDX) and GL10 (the GL thread's handle) that draw nothing.
// Shaders compile and link, and each glGen*/glCreate* call hands out a fresh id.
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class NoGL implements InvocationHandler {

    private int lastId;

    static final NoGL HANDLER = new NoGL();
    static final GL20 GL20 = (GL20) proxy(com.badlogic.gdx.graphics.GL20.class);
    static final GL10 GL10 = (GL10) proxy(javax.microedition.khronos.opengles.GL10.class);

    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class<?>[] {type}, HANDLER);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        // Any glGetShaderiv or glGetProgramiv query gets 1 whatever parameter is asked, unlike
        // OpenGL, which writes the real value, so every compile and link status reads as success.
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            ((IntBuffer) args[2]).put(0, 1);
        } else if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (type == int.class) {
                return ++lastId;
            }
            IntBuffer ids = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                ids.put(ids.position() + i, ++lastId);
            }
        }
        if (type == String.class) {
            return "";
        } else if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
