// Stand-in for the phone's EGL: Robolectric has no native EGL, so libGDX's check for OpenGL ES 2.0 answers yes.
package phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Fixed true, with no EGL query.
        return true;
    }
}
