package ir.talneto.gajmarket.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws the text word by word and widens the gaps so that each wrapped line fills the width. Text
 * is right-aligned by default, and justified = false falls back to normal TextView drawing.
 */
public class JustifiedTextView extends androidx.appcompat.widget.AppCompatTextView {

    public Paint paint = new Paint();
    public boolean justified = true;
    public Paint.Align textAlign = Paint.Align.RIGHT;

    public Bitmap cacheBitmap = null;
    public boolean drawingCacheEnabled = false;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every padding set through this method gets 10 extra pixels on the left and right.
        super.setPadding(left + 10, top, right + 10, bottom);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDraw(Canvas canvas) {
        if (!justified) {
            super.onDraw(canvas);
            return;
        }

        Canvas canvasToDraw = canvas;

        // Once filled, cacheBitmap is redrawn as it is on every later call until it is set back to
        // null.
        if (drawingCacheEnabled) {
            if (cacheBitmap != null) {
                canvas.drawBitmap(cacheBitmap, 0, 0, paint);
                return;
            }

            // createBitmap throws when width or height is 0, so the cache only works after layout.
            cacheBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            canvasToDraw = new Canvas(cacheBitmap);
        }

        paint.setColor(getCurrentTextColor());
        paint.setTypeface(getTypeface());
        paint.setTextSize(getTextSize());
        paint.setTextAlign(textAlign);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //get the view width
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        //get the max lines
        int maxLines = this.getMaxLines();

        //split the string into paragraphs
        String paragraphs[] = this.getText().toString().split("((?<=\n)|(?=\n))");

        //base line offset
        float offset = this.getLineHeight() - 0.5f;

        //the number of actual lines taken to draw the text
        int lineCount = 1;

        for (int i = 0; i < paragraphs.length; i++) {

            //max lines reached? then that's it
            if (lineCount > maxLines) {
                break;
            }

            String paragraph = paragraphs[i];

            //empty paragraph? then skip it
            if (paragraph.length() == 0) {
                continue;
            }

            //paragraph consisting of just a new line character? then add offset
            if (paragraph.equals("\n")) {
                offset += this.getLineHeight() - 0.5f;
                continue;
            }

            String trimmedParagraph = paragraph.trim();

            //paragraph only containing whitespace? then skip it
            if (trimmedParagraph.length() == 0) {
                continue;
            }

            Object[] justifiedLineData = getJustifiedParagraphData(width, trimmedParagraph, paint);
            String justifiedLine = (String) justifiedLineData[0];
            float extraSpace = (Float) justifiedLineData[1];

            String words[] = justifiedLine.split(" ");
            float lineWidth = 0;

            float spaceCount = words.length - 1;
            float singleSpace = 0;

            // Float.MIN_VALUE marks a paragraph that fits whole, or a single over-wide word, which
            // keeps normal spacing.
            // Otherwise the leftover width is shared between the gaps, e.g. 15 px over one gap
            // adds 15 px. A one-word line divides by zero, but no word follows it.
            if (extraSpace != Float.MIN_VALUE)
                singleSpace = extraSpace / spaceCount;

            for (int j = 0; j < words.length; j++) {
                String word = words[j];

                //last word on the last allowed line? then draw three dots instead
                if (lineCount == maxLines && j == (words.length - 1)) {
                    canvasToDraw.drawText("...", lineWidth, offset, paint);
                } else if (j == 0) {
                    //word is starting from initial point
                    if (textAlign == Paint.Align.RIGHT) {
                        // With RIGHT alignment, x is the word's right edge, so lineWidth walks
                        // leftward from the right padding.
                        canvasToDraw.drawText(word, this.getWidth() - this.getPaddingRight(), offset, paint);
                        lineWidth += getWidth() - this.getPaddingRight();
                    } else {
                        canvasToDraw.drawText(word, this.getPaddingLeft(), offset, paint);
                        lineWidth += this.getPaddingLeft();
                    }
                } else {
                    canvasToDraw.drawText(word, lineWidth, offset, paint);
                }

                if (textAlign == Paint.Align.RIGHT) {
                    lineWidth -= paint.measureText(word) + getSpaceSize(paint) + singleSpace;
                } else {
                    lineWidth += paint.measureText(word) + getSpaceSize(paint) + singleSpace;
                }
            }
            // for next line
            lineCount++;

            // get the rest of the paragraph
            if (paragraphs[i].length() > 0) {
                // justifiedLine ends with a space, so the cut also removes the separator. The rest
                // is retried through i--. It stops once it is empty or trims to empty, and the
                // offset only advances while text remains.
                paragraphs[i] = paragraphs[i].substring(justifiedLine.length());
                offset += paragraphs[i].length() > 0 ? this.getLineHeight() - 0.5f : 0;

                //try the rest of this paragraph again
                i--;
            }
        }

        if (drawingCacheEnabled) {
            canvas.drawBitmap(this.cacheBitmap, 0, 0, paint);
        }
    }

    // returns the part of the paragraph that fits on one line and the width left over,
    // or the whole paragraph and Float.MIN_VALUE when it fits entirely (or a single over-wide
    // first word and Float.MIN_VALUE)
    private Object[] getJustifiedParagraphData(float width, String paragraph, Paint p) {
        StringBuilder line = new StringBuilder();
        String[] words = paragraph.split("\\s");
        float availableWidth = width;

        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            float wordWidth = p.measureText(word);
            float remainingWidth = availableWidth - wordWidth;

            // word doesn't fit anymore
            if (remainingWidth <= 0) {
                // a first word wider than the line takes the line on its own with normal spacing
                if (i == 0) {
                    return new Object[]{words.length > 1 ? word + " " : word, Float.MIN_VALUE};
                }
                // The leftover is the width that was free before this word plus the space
                // subtracted after the previous word. Example: width 100, words of 40 and 40,
                // space 5 leaves 10, so a third word of 20 returns 15.
                return new Object[]{line.toString(), remainingWidth + wordWidth + getSpaceSize(p)};
            }

            line.append(word);
            line.append(" ");
            availableWidth = remainingWidth - getSpaceSize(p);
        }

        // Reached only when every word fit, so the whole paragraph is one final line.
        if (p.measureText(paragraph) <= width) {
            return new Object[]{paragraph, Float.MIN_VALUE};
        }
        return new Object[]{line.toString(), availableWidth};
    }

    @Override
    public void setDrawingCacheEnabled(boolean drawingCacheEnabled) {
        this.drawingCacheEnabled = drawingCacheEnabled;
    }

    // quick computation of space width for this view.
    private float getSpaceSize(Paint p) {
        return p.measureText(" ");
    }

    public void setTextAlign(Paint.Align textAlign) {
        this.textAlign = textAlign;
    }
}
