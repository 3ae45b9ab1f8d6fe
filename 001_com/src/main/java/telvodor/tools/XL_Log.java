package telvodor.tools;

import android.util.Log;

/**
 * The stack's log: one per class, tagged with the class's simple name, written to Android's log.
 */
public class XL_Log {
	private final String mTag;

	public XL_Log(Class<?> cls) {
		mTag = "telvodor-" + cls.getSimpleName();
	}

	public void debug(String msg) {
		Log.d(mTag, String.valueOf(msg));
	}

	public void info(String msg) {
		Log.i(mTag, String.valueOf(msg));
	}

	public void warn(String msg) {
		Log.w(mTag, String.valueOf(msg));
	}

	public void error(String msg) {
		Log.e(mTag, String.valueOf(msg));
	}
}
