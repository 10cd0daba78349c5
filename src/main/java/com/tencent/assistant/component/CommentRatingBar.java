/*
 * A star rating view that paints numStars stars side by side. Whole stars come from the filled
 * bitmap, the boundary star is split between the filled and mask bitmaps, and the remaining stars
 * come from the mask. Attributes give the initial indicator flag, rating and type, and type picks
 * the small or big star drawables when the view is built. Touch moves and releases snap the rating
 * to a whole star and report it through OnRatingBarChangeListener with fromUser true, while
 * setRating reports with fromUser false.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqappmarket.hd.R;

public class CommentRatingBar extends View {
	Bitmap[] stars;
	Bitmap starBitmap;
	Context context;
    private int numStars = 5;
    private float rating = 0;

    private boolean indicator;
    private CommentRatingBar.OnRatingBarChangeListener listener;
    private float touchRating;
	private int type;
	
    public CommentRatingBar(Context context) {
        this(context,null);
    }
    
    public CommentRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ratingBarStyle);
    }
    
    public CommentRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads indices 0, 1 and 2 of attrsC as indicator, rating and type; the rating default of
        // -1 draws every star empty.
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.attrsC, defStyle, 0);

        boolean indicator = typedArray.getBoolean(0, false);
        float rating = typedArray.getFloat(1, -1);
        int type = typedArray.getInt(2,0);
        typedArray.recycle();

        setIndicator(indicator);
        setRating(rating);
        // setType must come before initResources, which reads type to choose the bitmaps; a later
        // setType call does not reload them.
        setType(type);
        initResources(context);
    }
    
    public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private void initResources(Context context) {
    	this.context = context;
    	Resources r = getResources();
    	// type 1 selects the small drawables, and every other value selects the big ones.
    	if(type == 1) {
    		stars = new Bitmap[] {
    			BitmapFactory.decodeResource(r, R.drawable.activity_comment_stars_small),
    		};
            starBitmap = BitmapFactory.decodeResource(r, R.drawable.mask_comment_stars_small);
    	}else {	
    		stars = new Bitmap[] {
    				BitmapFactory.decodeResource(r, R.drawable.activity_comment_stars_big),
        		};
            starBitmap = BitmapFactory.decodeResource(r, R.drawable.mask_comment_stars_big);
    	}
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	for (int i = 0; i < numStars; i++) {
        	drawStar(canvas, i);
        }
	}

	private void drawStar(Canvas canvas, int i) {
		// Example with rating 3.5: stars 0 to 2 pass i+1 < rating and are full, star 3 has ra 0.5
		// and is split in half, and star 4 has ra -0.5 and is empty. A rating of exactly 3 sends
		// star 2 to the split branch with ra 1, so it is drawn entirely from the filled bitmap.
		float ra = rating - i;
		Bitmap image = getStarBitmap();
		if (i + 1 < rating){
			// Filled and mask stars are positioned by each bitmap's own width, so both bitmaps
			// must share dimensions for the stars to line up.
			canvas.drawBitmap(image, image.getWidth() * i, 0, null);
		}else if (ra > 0 &&  ra <= 1){	
			final int sh = image.getHeight();
			final int sw = image.getWidth();
			int p = (int)(ra * image.getWidth());
			int q = sw - p;
			if (p > 0) canvas.drawBitmap(Bitmap.createBitmap(image, 0,0, p,sh), i*sw	, 0, null);
			if (q > 0) canvas.drawBitmap(Bitmap.createBitmap(starBitmap, p,0, q,sh), p+i*sw	, 0, null);	
		}else {
			canvas.drawBitmap(starBitmap, starBitmap.getWidth() * i, 0, null);
		}
	}

	private Bitmap getStarBitmap() {
		return stars[0];
	}

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = numStars;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
    	applyRating(rating, false);
    }
    
    void applyRating(float rating, boolean fromUser) {
    	// Only the upper bound is clamped; a negative rating is kept and draws every star empty.
    	if (rating > numStars)
    		rating = numStars;
    	this.rating = rating;
    	invalidate();
        notifyListener(fromUser);
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (starBitmap != null) {
        	// Asks for room for numStars mask-sized stars in a row, then lets the measure specs
        	// cap or override that size.
        	final int sw = starBitmap.getWidth()*numStars;
        	final int sh = starBitmap.getHeight();
            setMeasuredDimension(resolveSizeAndState(sw, widthMeasureSpec, 0),
                  resolveSizeAndState(sh, heightMeasureSpec, 0));
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Returning false when disabled or read-only leaves the event to parents; otherwise every
    	// event is consumed, including ACTION_DOWN, so the view keeps receiving the later moves
    	// and the release.
    	if (!isEnabled() || indicator)
    		return false;
    	
    	switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
        	touchRating = positionToRating(event.getX());
            // Snaps to a whole star from 1 to numStars: with 40-pixel stars, x 95 gives 2.375 and
            // a rating of 3, and any x left of the view gives 1.
            int r = (int)touchRating+1;
            
            // Skipping unchanged values keeps the listener from firing on every move event within
            // the same star.
            if(r != rating) {
            	applyRating(r, true);
            }
        	break;
        }
    	return true;
    }
    
    private float positionToRating(float x) {
    	return Math.min(Math.max(x / starBitmap.getWidth(),0), numStars-1);
    }
    
    public void setOnRatingBarChangeListener(CommentRatingBar.OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public CommentRatingBar.OnRatingBarChangeListener getOnRatingBarChangeListener() {
        return listener;
    }

    void notifyListener(boolean fromUser) {
        if (listener != null) {
            listener.onRatingChanged(this, getRating(), fromUser);
        }
    }

	public interface OnRatingBarChangeListener {

		void onRatingChanged(CommentRatingBar ratingBar, float rating, boolean fromUser);
	}
}
