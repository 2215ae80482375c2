package com.soldemex.app.Utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Plays a list of drawable resources as frames on one ImageView. Each frame is decoded off the
 * main thread and, where possible, into the bitmap of an earlier frame no longer on screen.
 */
public class FasterAnimationsContainer {
    boolean cycleCompleted = false;
    boolean repetation;
    int repetitionIndex = -1;
    private static FasterAnimationsContainer sInstance;
    private ArrayList<AnimationFrame> mAnimationFrames;
    private int mIndex;
    private boolean mShouldRun;
    private boolean mIsRunning;
    private SoftReference<ImageView> mSoftReferenceImageView;
    private Handler mHandler;
    private OnAnimationStoppedListener mOnAnimationStoppedListener;
    private OnAnimationFrameChangedListener mOnAnimationFrameChangedListener;
    private Bitmap mRecycleBitmap;
    private Bitmap mShownBitmap;

    private FasterAnimationsContainer(ImageView imageView) {
        init(imageView);
    }

    /**
     * Each call builds a fresh container and replaces the static instance. A container made
     * earlier is not stopped here, so its scheduled ticks keep running until its own stop().
     */
    public static FasterAnimationsContainer getInstance(ImageView imageView) {
        sInstance = new FasterAnimationsContainer(imageView);
        sInstance.mRecycleBitmap = null;
        return sInstance;
    }

    public void init(ImageView image) {
        mAnimationFrames = new ArrayList<AnimationFrame>();
        // Holding the view softly lets it be collected. When get() returns null, the next tick
        // ends the animation and reports it stopped.
        mSoftReferenceImageView = new SoftReference<ImageView>(image);
        mHandler = new Handler();

        if (mIsRunning) {
            stop();
        }

        mShouldRun = false;
        mIsRunning = false;
        // Starting at -1 makes the first getNext() return frame 0.
        mIndex = -1;
    }

    public void addFrame(int index, int resourceId, int duration) {
        AnimationFrame frame = new AnimationFrame(resourceId, duration);
        mAnimationFrames.add(index, frame);
    }

    public void addFrame(int resourceId, int duration) {
        AnimationFrame frame = new AnimationFrame(resourceId, duration);
        mAnimationFrames.add(frame);
    }

    public void addAllFrames(int[] resourceIds, int duration) {
        for (int resId : resourceIds) {
            AnimationFrame frame = new AnimationFrame(resId, duration);
            mAnimationFrames.add(frame);
        }
    }

    public void removeFrame(int index) {
        mAnimationFrames.remove(index);
    }

    public void removeAllFrames() {
        mAnimationFrames.clear();
    }

    public void replaceFrame(int index, int resourceId, int duration) {
        AnimationFrame frame = new AnimationFrame(resourceId, duration);
        mAnimationFrames.set(index, frame);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty frame list, or when repetitionIndex is not
     * below the frame count.
     */
    private AnimationFrame getNext() {
        mIndex++;
        if (mIndex >= mAnimationFrames.size()) {
            // Without a repetition index set, wrap to the first frame
            mIndex = repetitionIndex < 0 ? 0 : repetitionIndex;
        }
        // The last frame completes a pass and is shown. Only the next tick checks the flag. With 3
        // frames and start(), the frames shown are 0,1,2, then it stops.
        if (mIndex == mAnimationFrames.size() - 1) {
            cycleCompleted = true;
        }
        return mAnimationFrames.get(mIndex);
    }

    public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
        mOnAnimationStoppedListener = listener;
    }

    public void setOnAnimationFrameChangedListener(OnAnimationFrameChangedListener listener) {
        mOnAnimationFrameChangedListener = listener;
    }

    /**
     * Plays the frames once. If a run is already active, only the flags are reset and it continues
     * from the current mIndex, since mIndex is never reset here.
     */
    public synchronized void start() {
        repetation = false;
        cycleCompleted = false;
        mShouldRun = true;
        if (mIsRunning) {
            return;
        }

        mHandler.post(new FramesSequenceAnimation());
    }


    /*** Repetation on some particular frame index enter frame>0 
     *@param frame 
     **/
    public synchronized void startRepetation(int frame) {
        // After the first pass, play loops from this index to the end forever. For example, 4
        // frames with index 2 play 0,1,2,3,2,3,... A negative index wraps to 0.
        repetitionIndex = frame;
        repetation = true;
        cycleCompleted = false;
        mShouldRun = true;
        if (mIsRunning) {
            return;
        }
        mHandler.post(new FramesSequenceAnimation());
    }

    /**
     * Only clears the flag. The scheduled tick sees it at most one frame duration later, then
     * reports onAnimationStopped.
     */
    public synchronized void stop() {
        mShouldRun = false;
    }

    public interface OnAnimationStoppedListener {
        public void onAnimationStopped();
    }

    public interface OnAnimationFrameChangedListener {
        public void onAnimationFrameChanged(int index);
    }

    private class FramesSequenceAnimation implements Runnable {
        private FramesSequenceAnimation() {
        }

        @Override
        public void run() {
            ImageView imageView = mSoftReferenceImageView.get();
            // A one-shot run ends once a full pass has completed. A repeating run ends only
            // through stop() or loss of the view.
            if (!mShouldRun || imageView == null || (!repetation && cycleCompleted)) {
                mIsRunning = false;
                if (mOnAnimationStoppedListener != null) {
                    mOnAnimationStoppedListener.onAnimationStopped();
                }

                return;
            }

            mIsRunning = true;
            // While the view is hidden no further tick is posted, and the run counts as stopped. A
            // later start() then posts a new tick.
            if (imageView.isShown()) {
                AnimationFrame frame = getNext();
                new GetImageDrawableTask(imageView).execute(frame.getResourceId()); // Loads the image in the background.
                // The next tick is timed from now, whether or not the decode for this frame has
                // finished.
                mHandler.postDelayed(this, frame.getDuration());
            } else {
                mIsRunning = false;
            }
        }
    }

    private class AnimationFrame {
        private int mResourceId;
        private int mDuration;

        AnimationFrame(int resId, int duration) {
            mResourceId = resId;
            mDuration = duration;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public int getDuration() {
            return mDuration;
        }
    }
    /*Task for setting image Drawable in background
    */

    @SuppressWarnings("deprecation")
    private class GetImageDrawableTask extends AsyncTask<Integer, Void, Drawable> {
        private ImageView mImageView;

        public GetImageDrawableTask(ImageView imageView) {
            super();
            mImageView = imageView;
        }

        @Override
        @SuppressLint("NewApi")
        protected Drawable doInBackground(Integer... params) {
            // inMutable and inBitmap exist only from Honeycomb on, so older devices load a new
            // drawable every frame.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return mImageView.getContext().getResources().getDrawable(params[0]);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            if (mRecycleBitmap != null) {
                // Decoding into the bitmap of the frame before the one on screen avoids one
                // allocation per frame. The reuse needs a mutable bitmap, hence inMutable above.
                options.inBitmap = mRecycleBitmap;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(mImageView.getContext().getResources(), params[0], options);
            mRecycleBitmap = mShownBitmap;
            mShownBitmap = bitmap;
            return new BitmapDrawable(mImageView.getContext().getResources(), bitmap);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);

            if(result != null) {
                mImageView.setImageDrawable(result);
            }
            if (mOnAnimationFrameChangedListener != null) {
                // Reports mIndex as it is when the decode finishes, not necessarily the frame just
                // decoded.
                mOnAnimationFrameChangedListener.onAnimationFrameChanged(mIndex);
            }
        }
    }

}
