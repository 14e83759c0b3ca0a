// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc): told when a document has loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
