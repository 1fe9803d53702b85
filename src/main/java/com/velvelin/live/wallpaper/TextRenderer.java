/*
 * ExoPlayer text renderer that feeds subtitle samples into a SubtitleDecoder and sends the
 * resulting cues to a TextOutput. Each render call first takes a decoded subtitle from the
 * decoder. While the renderer is started, it then advances through the current subtitle's event
 * times, swaps in the next subtitle once its time is reached, dispatches cues if anything changed,
 * and refills the decoder with input samples. Cues reach the output either directly or through a
 * Handler on the given looper. A change of stream format drains the old decoder to end of stream
 * before a new decoder is created from the factory.
 */
package com.velvelin.live.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public final class TextRenderer extends BaseRenderer implements Handler.Callback {
    /**
     * Subtitle whose cues are showing now. nextSubtitle is the decoded one waiting for its start
     * time. Both are released when replaced or in releaseBuffers.
     */
    public SubtitleOutputBuffer currentSubtitle;
    public final SubtitleDecoderFactory decoderFactory;
    public SubtitleDecoder decoder;
    /**
     * 0 means no pending change. 1 means a new format arrived and an end-of-stream buffer must
     * still be queued. 2 means that buffer was queued and the renderer waits for the decoder to
     * drain before replaceDecoder.
     */
    public int decoderReinitState;
    public final TextOutput output;
    @Nullable
    public final Handler outputHandler;
    public Format inputFormat;
    public SubtitleOutputBuffer nextSubtitle;
    public SubtitleInputBuffer inputBuffer;
    public final FormatHolder formatHolder;
    /**
     * Index into currentSubtitle's event times of the next event still ahead of the position. -1
     * means no current subtitle, and getNextEventTime then reports Long.MAX_VALUE.
     */
    public int nextEventIndex;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;

    @Deprecated
    public interface LegacyOutput extends TextOutput {
    }

    public TextRenderer(TextOutput output, @Nullable Looper outputLooper) {
        this(output, outputLooper, SubtitleDecoderFactory.DEFAULT);
    }

    public TextRenderer(TextOutput output, @Nullable Looper outputLooper, SubtitleDecoderFactory decoderFactory) {
        // Track type 3 is ExoPlayer's text track type.
        super(3);
        Assertions.checkNotNull(output);
        this.output = output;
        // With no looper, cues are delivered synchronously on the rendering thread by
        // dispatchCues.
        this.outputHandler = outputLooper == null ? null : Util.createHandler(outputLooper, this);
        this.decoderFactory = decoderFactory;
        this.formatHolder = new FormatHolder();
    }

    @Override
    public String getName() {
        return "TextRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        // Returns ExoPlayer format support levels: 4 when a decoder exists and there is no DRM, 2
        // when DRM data is present, 1 for a text MIME type that no decoder handles, and 0
        // otherwise.
        if (this.decoderFactory.supportsFormat(format)) {
            return format.drmInitData == null ? 4 : 2;
        } else if (MimeTypes.isText(format.sampleMimeType)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEnded() {
        return this.outputStreamEnded;
    }

    @Override
    public boolean isReady() {
        // Always ready, because subtitles never block playback.
        return true;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        clearOutput();
        this.inputStreamEnded = false;
        this.outputStreamEnded = false;
        // A pending format change means the current decoder belongs to the old format, so it is
        // replaced rather than flushed.
        if (this.decoderReinitState != 0) {
            replaceDecoder();
        } else {
            releaseBuffers();
            this.decoder.flush();
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        this.inputFormat = formats[0];
        // An existing decoder is not dropped at once. Setting the state to 1 makes render queue an
        // end-of-stream buffer so the old decoder drains first.
        if (this.decoder != null) {
            this.decoderReinitState = 1;
        } else {
            this.decoder = this.decoderFactory.createDecoder(this.inputFormat);
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // render declares no checked exceptions here, so any Throwable, including the checked
        // exception from createRendererException, is rethrown unchanged through sneakyThrow.
        try {
            boolean renderedFirstFrame;
            if (!this.outputStreamEnded) {
                if (this.nextSubtitle == null) {
                    // The decoder is told the playback position before it is asked for output, so
                    // it can hand back the subtitle that applies there.
                    this.decoder.setPositionUs(positionUs);
                    try {
                        this.nextSubtitle = this.decoder.dequeueOutputBuffer();
                    } catch (SubtitleDecoderException e) {
                        throw createRendererException(e, inputFormat);
                    }
                }
                // Cues are only advanced and input only fed in state 2, which is ExoPlayer's
                // started state.
                if (getState() == 2) {
                    if (this.currentSubtitle != null) {
                        long subtitleNextEventTimeUs = getNextEventTime();
                        renderedFirstFrame = false;
                        // Skips every event time already passed. For event times [1000, 3000] at
                        // index 0 and positionUs 2500, index becomes 1 and the loop stops at 3000,
                        // marking that the cues changed.
                        while (subtitleNextEventTimeUs <= positionUs) {
                            this.nextEventIndex++;
                            subtitleNextEventTimeUs = getNextEventTime();
                            renderedFirstFrame = true;
                        }
                    } else {
                        renderedFirstFrame = false;
                    }
                    if (this.nextSubtitle != null) {
                        if (this.nextSubtitle.isEndOfStream()) {
                            // End of stream is acted on only once the current subtitle has no
                            // events left and nothing changed in this pass.
                            if (!renderedFirstFrame && getNextEventTime() == Long.MAX_VALUE) {
                                // With state 2, the drained decoder is swapped for one matching
                                // the new format instead of ending the output.
                                if (this.decoderReinitState != 2) {
                                    releaseBuffers();
                                    this.outputStreamEnded = true;
                                } else {
                                    replaceDecoder();
                                }
                            }
                        } else if (this.nextSubtitle.timeUs <= positionUs) {
                            if (this.currentSubtitle != null) {
                                this.currentSubtitle.release();
                            }
                            this.currentSubtitle = this.nextSubtitle;
                            this.nextSubtitle = null;
                            this.nextEventIndex = this.currentSubtitle.getNextEventTimeIndex(positionUs);
                            renderedFirstFrame = true;
                        }
                    }
                    // renderedFirstFrame is true whenever the visible cues may have changed, and
                    // in each such case currentSubtitle is non-null.
                    if (renderedFirstFrame) {
                        dispatchCues(this.currentSubtitle.getCues(positionUs));
                    }
                    // In state 2 the decoder is draining, so no more samples are queued into it.
                    if (this.decoderReinitState != 2) {
                        try {
                            while (!this.inputStreamEnded) {
                                if (this.inputBuffer == null) {
                                    this.inputBuffer = this.decoder.dequeueInputBuffer();
                                    // No free input buffer: the renderer stops and tries again on
                                    // the next render call.
                                    if (this.inputBuffer == null) {
                                        return;
                                    }
                                }
                                // Queues an input buffer flagged 4, the end-of-stream flag, so the
                                // old decoder finishes its output before replacement.
                                if (this.decoderReinitState == 1) {
                                    this.inputBuffer.setFlags(4);
                                    this.decoder.queueInputBuffer(this.inputBuffer);
                                    this.inputBuffer = null;
                                    this.decoderReinitState = 2;
                                    return;
                                }
                                // -4 means a sample was read and -3 means nothing was available.
                                // Any other result, such as a format read, just loops for another
                                // read.
                                int result = readSource(this.formatHolder, this.inputBuffer, 0);
                                if (result == -4) {
                                    if (this.inputBuffer.isEndOfStream()) {
                                        this.inputStreamEnded = true;
                                    } else {
                                        // Each sample carries the format's subsample offset, and
                                        // flip readies the buffer's data for the decoder.
                                        this.inputBuffer.subsampleOffsetUs = this.formatHolder.format.subsampleOffsetUs;
                                        this.inputBuffer.flip();
                                    }
                                    this.decoder.queueInputBuffer(this.inputBuffer);
                                    this.inputBuffer = null;
                                } else if (result == -3) {
                                    return;
                                }
                            }
                        } catch (SubtitleDecoderException e2) {
                            throw createRendererException(e2, inputFormat);
                        }
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0, sent by dispatchCues, carries a cue list to the output on the handler's
        // looper. Any other message is a programming error.
        switch (msg.what) {
            case 0:
                invokeOutput((List) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onDisabled() {
        this.inputFormat = null;
        clearOutput();
        releaseDecoder();
    }

    public final void releaseDecoder() {
        releaseBuffers();
        this.decoder.release();
        this.decoder = null;
        // Clearing the state means a later stream change creates a decoder directly instead of
        // draining.
        this.decoderReinitState = 0;
    }

    /**
     * Needs inputFormat to be set, because the new decoder is created for that format.
     */
    public final void replaceDecoder() {
        releaseDecoder();
        this.decoder = this.decoderFactory.createDecoder(this.inputFormat);
    }

    /**
     * Drops the pending input buffer and releases both output subtitles, resetting the event index
     * to -1.
     */
    public final void releaseBuffers() {
        this.inputBuffer = null;
        this.nextEventIndex = -1;
        if (this.currentSubtitle != null) {
            this.currentSubtitle.release();
            this.currentSubtitle = null;
        }
        if (this.nextSubtitle != null) {
            this.nextSubtitle.release();
            this.nextSubtitle = null;
        }
    }

    /**
     * Cues go through the output handler when one exists, otherwise to the output immediately.
     */
    public final void dispatchCues(List<Cue> cues) {
        if (this.outputHandler != null) {
            this.outputHandler.obtainMessage(0, cues).sendToTarget();
        } else {
            invokeOutput(cues);
        }
    }

    public final long getNextEventTime() {
        // Long.MAX_VALUE stands for no further event, either with no current subtitle or past its
        // last event. Callers compare positions against it.
        return this.nextEventIndex == -1 || this.nextEventIndex >= this.currentSubtitle.getEventTimeCount() ? Long.MAX_VALUE : this.currentSubtitle.getEventTime(this.nextEventIndex);
    }

    public final void invokeOutput(List<Cue> cues) {
        this.output.onCues(cues);
    }

    public final void clearOutput() {
        // An empty cue list tells the output to show nothing.
        dispatchCues(Collections.emptyList());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
