package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

/**
 * The live result of a page load of one kind (0 notifications, 1 profile, 2 conversation, 3 topic
 * list): it starts its ContentLoader when first observed and holds what that delivers.
 */
public final class ContentLoaderHost extends MutableLiveData<Object> {
	public final Uri uri;
	public final WeakReference<Context> contextRef;
	public final int kind;
	public Object listener;
	public ContentLoader loader;

	public ContentLoaderHost(Uri uri, Context context, int kind) {
		this.uri = uri;
		this.contextRef = new WeakReference<>(context);
		this.kind = kind;
	}

	@Override
	protected void onActive() {
		// onActive runs each time observers go from none to some; the null check keeps it to one
		// load per host, so a host observed again keeps its value.
		if (loader != null) return;
		// The argument type picks the ContentLoader constructor; any kind other than 0, 1 or 2
		// takes the int one.
		switch (kind) {
			case 0:
				loader = new ContentLoader(this);
				break;
			case 1:
				loader = new ContentLoader(this, (byte) 0);
				break;
			case 2:
				loader = new ContentLoader(this, 'c');
				break;
			default:
				loader = new ContentLoader(this, 0);
				break;
		}
		loader.executeOnExecutor(TaskRunner.executor, new Void[0]);
	}
}
