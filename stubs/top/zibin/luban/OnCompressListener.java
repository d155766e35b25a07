// Stand-in for Luban 1.1.x (top.zibin.luban), written for this project.
package top.zibin.luban;

import java.io.File;

/** Progress of one compression, reported on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
