// Stand-in for code-scanner (com.budiyev.android:code-scanner), which no registry here serves.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
