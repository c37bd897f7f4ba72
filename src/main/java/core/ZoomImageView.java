/*
 * Loads a colouring page from a stream through SvgLoader, keeps the SvgDrawable that results and
 * reads progress from it: painted path ids, current colour, palette order and percentage. Until a
 * drawable is set the getters return 0 or "". The palette order lives in PaletteRegistry's shared
 * entries list, so sorting it here also reorders the palette adapter. ReplayThread redraws the
 * painting on the view's thread through post. saveVideo encodes one rendering per colour into an
 * MP4 on its own thread.
 */
package core;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.svg.PaletteRegistry;
import app.svg.SvgDocument.PaletteEntry;
import app.svg.SvgDocument.SvgPath;
import app.svg.SvgDrawable;
import app.svg.SvgLoader;
import callbacks.PaletteListener;
import listeners.LoadListener;
import listeners.PaintProgressListener;
import util.MediaSaver;

/**
 * Image view that shows a colouring page: it loads the picture into an SvgDrawable and answers
 * for its progress. Gestures are the subclass's.
 */
public class ZoomImageView extends AppCompatImageView {
  public boolean locked;
  public boolean released;
  public SvgDrawable imageDrawable;
  public SvgLoader imageLoader;
  /**
   * The stream last passed to loadArt, kept with the listener that hears its result.
   */
  public InputStream resource;
  public LoadListener callback;
  public Runnable pendingTask;
  /** Handed to each drawable this view loads. */
  public PaletteListener paletteListener;
  /** The loaded picture's regions and its colours in label order, which a replay follows. */
  public List<SvgPath> replayPaths;
  /**
   * Colour ids copied from PaletteRegistry's order when a drawable is set; the replay visits
   * colours in this order.
   */
  public List<String> replayColors;
  public Thread replayThread;

  public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** Parses the picture off the main thread; the listener hears the result on it. */
  public void loadArt(InputStream stream, boolean isThumbnail, String filledIds, String pickColor, LoadListener listener) {
    this.resource = stream;
    this.callback = listener;
    // A new loader for every call; isThumbnail, the fills and the colour go with it.
    this.imageLoader = new SvgLoader(this, isThumbnail, filledIds, pickColor, listener);
    this.imageLoader.start(stream);
  }

  public void setSvgDrawable(SvgDrawable drawable) {
    this.imageDrawable = drawable;
    // A copy, so the replay keeps the paths of this drawable even if the document's own list
    // changes.
    this.replayPaths = new ArrayList<>(drawable.svgDocument.paths);
    this.replayColors = new ArrayList<>();
    // Takes order, not entries, so the replay sequence does not follow a user's palette sorting.
    for (PaletteEntry entry : PaletteRegistry.instance().order) {
      replayColors.add(entry.id);
    }
    // The drawable gets the listener before it is shown.
    drawable.paletteListener = paletteListener;
    setImageDrawable(drawable);
  }

  public void selectColor(String color) {
    if (imageDrawable != null) imageDrawable.redraw(false, color, true);
  }

  /** Puts the palette in a saved order: colours joined by ",". */
  public void setAllSortColors(String sortColors) {
    if (sortColors == null || sortColors.isEmpty()) return;
    List<String> saved = Arrays.asList(sortColors.split(","));
    // Saved colours come first, in saved order, and the rest follow. For example, saved "red,blue"
    // with entries [green, blue, red] gives ranks 2, 1, 0, so the list becomes [red, blue, green].
    PaletteRegistry.instance().entries.sort((a, b) -> rank(saved, a.id) - rank(saved, b.id));
  }

  private static int rank(List<String> saved, String color) {
    int index = saved.indexOf(color);
    // A colour missing from the saved list gets rank size, which places it after all saved ones.
    return index < 0 ? saved.size() : index;
  }

  public String getAllSortColor() {
    StringBuilder builder = new StringBuilder();
    for (PaletteEntry entry : PaletteRegistry.instance().entries) {
      // Leaves a trailing comma, e.g. "red,blue,". String.split drops trailing empty strings, so
      // setAllSortColors reads it back unchanged.
      builder.append(entry.id).append(',');
    }
    return builder.toString();
  }

  public int getAllPathCount() {
    return imageDrawable == null ? 0 : imageDrawable.svgDocument.paths.size();
  }

  public int getPaintedPathCount() {
    if (imageDrawable == null) return 0;
    HashSet<String> ids = new HashSet<>(Arrays.asList(imageDrawable.selectedIds.split(",")));
    int count = 0;
    for (SvgPath path : imageDrawable.svgDocument.paths) {
      // Counts only document paths whose id is in selectedIds; ids not in the document add
      // nothing.
      if (ids.contains(path.id)) count++;
    }
    return count;
  }

  public int getColorPercent() {
    int all = getAllPathCount();
    // Integer division rounds down: 7 of 9 paths gives 700 / 9 = 77. A picture with no paths gives
    // 0.
    return all == 0 ? 0 : getPaintedPathCount() * 100 / all;
  }

  /** The colours that still have regions to paint. */
  public int getColorsNotPaint() {
    if (imageDrawable == null) return 0;
    int count = 0;
    for (List<SvgPath> paths : imageDrawable.svgDocument.pathsByColor.values()) {
      // Counts the colours in pathsByColor whose list of paths is not empty.
      if (!paths.isEmpty()) count++;
    }
    return count;
  }

  public String getFilledIds() {
    return imageDrawable == null ? "" : imageDrawable.selectedIds;
  }

  public String getPickColor() {
    return imageDrawable == null ? "" : imageDrawable.currentColor;
  }

  public void setPaintProgressListener(PaintProgressListener listener) {
    // With no drawable loaded, the listener is not kept at all.
    if (imageDrawable != null) imageDrawable.progressListener = listener;
  }

  /** Drops the drawable and its bitmap. */
  public void recycle() {
    if (imageDrawable != null) {
      // The view lets go of the drawable before it is released, so it never draws a released one.
      setImageDrawable(null);
      imageDrawable.release();
      imageDrawable = null;
    }
  }

  /**
   * Replays the painting so far: the painted regions go back to unpainted, then come back one
   * colour at a time.
   */
  public class ReplayThread extends Thread {
    public final List<SvgPath> paths;
    public final List<String> colors;

    public ReplayThread(List<SvgPath> paths, List<String> colors) {
      this.paths = paths;
      this.colors = colors;
    }

    @Override public void run() {
      // Reads the drawable once, so every step of this replay draws into the same one.
      SvgDrawable drawable = imageDrawable;
      if (drawable == null || paths == null) return;
      // The painted ids are read once, when the replay starts.
      HashSet<String> painted = new HashSet<>(Arrays.asList(drawable.selectedIds.split(",")));
      // The first pass, with a null colour, draws every painted region back unpainted.
      paint(drawable, painted, null);
      for (String color : colors) {
        try {
          // 150 ms between colours; an interrupt ends the replay at the current colour.
          Thread.sleep(150);
        } catch (InterruptedException e) {
          return;
        }
        paint(drawable, painted, color);
      }
    }

    /** Paints the painted regions of one colour, or all of them unpainted for a null colour. */
    private void paint(SvgDrawable drawable, HashSet<String> painted, String color) {
      // Drawing is posted to the view's thread; a drawable whose canvas is gone by then is
      // skipped.
      post(() -> {
        if (drawable.canvas == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (SvgPath path : paths) {
          if (painted.contains(path.id) && (color == null || color.equals(path.paletteColor))) {
            // The null-colour pass uses each path's fillColor; otherwise the colour string itself
            // is parsed, and Color.parseColor throws IllegalArgumentException for a string it
            // cannot read.
            paint.setColor(Color.parseColor(color == null ? path.fillColor : color));
            drawable.canvas.drawPath(path.path, paint);
          }
        }
        drawable.invalidateSelf();
      });
    }
  }

  /**
   * Records the replay as a video at videoPath on a worker thread, one colour more per half
   * second; the handler gets 10011 when it is written and -10011 with the error otherwise.
   */
  public void saveVideo(Application context, Handler handler, String itemId, String videoPath, boolean watermark) {
    new Thread(() -> {
      MediaCodec encoder = null;
      MediaMuxer muxer = null;
      try {
        // A square 720 px video, with one frame per palette entry plus frame 0.
        int size = 720, colours = PaletteRegistry.instance().entries.size();
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size, size);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
        // 2 frames a second gives each colour half a second; a key frame each second.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 2);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = encoder.createInputSurface();
        encoder.start();
        muxer = new MediaMuxer(videoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        // With 3 colours, frames 0 to 3 are rendered and pushed to the input surface, and frame 4
        // only signals end of input.
        for (int frame = 0; frame <= colours + 1; frame++) {
          if (frame <= colours) {
            Bitmap bitmap = MediaSaver.renderPicture(context, itemId, frame, watermark, size);
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawBitmap(bitmap, 0, 0, null);
            surface.unlockCanvasAndPost(canvas);
            bitmap.recycle();
          } else {
            encoder.signalEndOfInputStream();
          }
          // Drains what the encoder has ready; after the end of input, until it says so too.
          while (true) {
            // Waits up to 10 ms (the value is in microseconds) for an output buffer.
            int index = encoder.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
              // The muxer can start only once the encoder reports its output format; until then
              // track stays -1 and samples are not written.
              track = muxer.addTrack(encoder.getOutputFormat());
              muxer.start();
            } else if (index >= 0) {
              // Codec-config buffers are skipped because the format given to addTrack already
              // carries that data.
              if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                muxer.writeSampleData(track, encoder.getOutputBuffer(index), info);
              }
              encoder.releaseOutputBuffer(index, false);
              if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            } else if (frame <= colours) {
              break;
            }
          }
        }
        muxer.stop();
        handler.sendEmptyMessage(10011);
      } catch (Exception e) {
        // Removes the partial file; the handler gets the exception's message in obj.
        new File(videoPath).delete();
        Message message = Message.obtain(handler, -10011);
        message.obj = e.getMessage();
        handler.sendMessage(message);
      } finally {
        // Release runs on success and failure alike.
        if (encoder != null) encoder.release();
        if (muxer != null) {
          try {
            // Exceptions from release are ignored so they cannot hide the result already sent to
            // the handler.
            muxer.release();
          } catch (Exception ignored) {
          }
        }
      }
    }, "save-video").start();
  }
}
