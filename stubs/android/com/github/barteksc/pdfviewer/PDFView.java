// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc; the served fork needs native pdfium, which the JVM can't load): takes the document and reports it loaded, without rendering pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    /**
     * A page object of the document; "/Type /Pages" (the page tree) does not match.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * Counts the page objects in the document's bytes.
     */
    static int countPages(byte[] document) {
        Matcher matcher = PAGE.matcher(new String(document, StandardCharsets.ISO_8859_1));
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        return pages;
    }

    /**
     * Collects the load options; load() reads the document.
     */
    public class Configurator {

        private final InputStream stream;
        // Kept for the callers; nothing is drawn, so spacing has no effect.
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Reads the stream off the main thread, like the real view, then reports the page count on
         * the main thread. A stream that fails to read reports nothing.
         */
        public void load() {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final int pages;
                    try {
                        ByteArrayOutputStream document = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = stream.read(buffer)) != -1) {
                            document.write(buffer, 0, read);
                        }
                        stream.close();
                        pages = countPages(document.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onLoadCompleteListener != null) {
                                onLoadCompleteListener.loadComplete(pages);
                            }
                        }
                    });
                }
            }, "PDFView-load").start();
        }
    }
}
