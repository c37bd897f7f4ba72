/*
 * Background job that parses an SVG stream into the owner loader's svgDocument, then posts
 * SvgReadyTask to the main looper whether parsing succeeded or threw SvgParseException. Past the
 * null check, the stream is closed in every case.
 */
package app.svg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import util.Analytics;

public final class SvgLoadTask implements Runnable {
  public final SvgLoader.LoadCallback callback;
  public final InputStream stream;

  public SvgLoadTask(SvgLoader.LoadCallback callback, InputStream stream) {
    this.callback = callback;
    this.stream = stream;
  }

  @Override public final void run() {
    final SvgLoader.LoadCallback callback = this.callback;
    InputStream stream = this.stream;
    // A null stream returns with nothing posted, so the loader is never told.
    if (stream == null) {
      return;
    }
    try {
      callback.owner.svgDocument = SvgDocument.parse(stream);
      new Handler(Looper.getMainLooper()).post(new SvgReadyTask(callback));
    } catch (SvgParseException e) {
      Analytics.logEventWithValue("unexpected", "SVGParseException:" + e.getMessage());
      // Posted without a document, so the owner reports the failure instead of waiting.
      new Handler(Looper.getMainLooper()).post(new SvgReadyTask(callback));
    } finally {
      try {
        stream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
