// Stand-in for a type of the Pangle downloader library (obfuscated name kept as app.core.DownloadStore uses it), not
// the real library: a type only, nothing in the app creates or reads one.
package com.ss.android.socialbase.downloader.f;

public class c {
}
