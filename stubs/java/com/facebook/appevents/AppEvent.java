// Stand-in for Facebook core (com.facebook.android:facebook-core; left out because it holds its own copies of the repo's appevents classes): members the repo copies use.
package com.facebook.appevents;

import java.io.Serializable;

/** One logged event. */
public class AppEvent implements Serializable {
}
