/*
 * Turns emoji stored as single private-use chars into real UTF-16 surrogate pairs, and holds the
 * pieces needed to draw emoji with a font bundled in the app's assets. The public entry point,
 * render, passes its input through EmoticonHelper.replaceInText and then walks the resulting chars
 * one by one. Each char accepted by isOffsetEmoji becomes a high/low surrogate pair, and every
 * other char is copied unchanged. FontProvider loads one Typeface from the assets on first use and
 * keeps it in a static field, so later requests reuse it. CustomTypefaceSpan puts a given Typeface
 * on a paint and fakes any bold or italic the old typeface had that the new one lacks. isSoftEmoji
 * and isEmoji are static membership tests over fixed lists of code points.
 */
package com.ua.telrovik.util.emoji;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Holds only static methods and static nested classes, so callers use it without creating an
 * instance; the font and span helpers are private and reachable only from inside this class.
 */
public class EmojiHelper {

	/**
	 * Lazy singleton that owns the emoji Typeface. The font file is read once, in the private
	 * constructor, during the first getInstance call, and every later call hands back that same
	 * provider and therefore that same Typeface.
	 */
	private static class FontProvider {
		/**
		 * Path relative to the root of the APK assets folder, which is how
		 * Typeface.createFromAsset resolves it. Moving or renaming the font file under assets
		 * means changing this string, or the first getInstance call will fail to load the font.
		 */
		private static final String PATH_EMOJI = "fonts/OpenSans-Emoji.ttf";

		/**
		 * Assigned once in the constructor and never reassigned afterwards, so every caller of
		 * getFontEmoji gets the same Typeface object for as long as the provider exists.
		 */
		private Typeface mFontEmoji;

		/**
		 * Static holder for the single provider. It is null until the first getInstance call
		 * creates the provider and stays set after that.
		 */
		private static FontProvider mInstance;

		/**
		 * Returns singleton instance.
		 * @param context Android Context.
		 * @return {@link FontProvider} instance.
		 */
		public static FontProvider getInstance(Context context) {
			// Only the first call builds the provider. Later calls ignore their context argument
			// and return the stored instance, so the font is never reloaded, even if a different
			// Context is passed.
			if (mInstance == null) {
				// The application context is stored instead of the caller's context. Because the
				// provider sits in a static field, keeping an Activity context here would keep
				// that Activity and its views reachable after the Activity has finished.
				mInstance = new FontProvider(context.getApplicationContext());
			}
			// Returns the one stored instance. Every call after the first returns the object
			// created here.
			return mInstance;
		}

		/**
		 * Private, so getInstance is the only way to obtain a provider. The only context it
		 * receives is the application context chosen in getInstance.
		 */
		private FontProvider(Context context) {
			// Assets are read through the context's AssetManager. With the application context
			// this is the app's own packaged assets, not any other package's.
			AssetManager assets = context.getAssets();
			// Loading is synchronous and runs on whichever thread makes the first getInstance
			// call. That first call pays the cost of reading and parsing the whole font file, and
			// later calls only return the cached object.
			mFontEmoji = Typeface.createFromAsset(assets, PATH_EMOJI);
		}

		/**
		 * Returns emoji font typeface.
		 * @return Emoji typeface.
		 */
		public Typeface getFontEmoji() {
			// Returns the Typeface loaded in the constructor. No new object is created, so callers
			// share one Typeface, which CustomTypefaceSpan can apply to any number of text ranges.
			return mFontEmoji;
		}
	}

	/**
	 * Span that swaps a fixed Typeface onto the paint for the text it covers. Extending
	 * MetricAffectingSpan tells the text layout code that this span changes glyph widths. The
	 * covered text is therefore measured with the new face as well as drawn with it, and line
	 * widths and breaks match what ends up on screen.
	 */
	private static class CustomTypefaceSpan extends MetricAffectingSpan {
	    /**
	     * Must not be null, because apply calls getStyle on it without a check. Its style bits
	     * decide which styles apply has to fake.
	     */
	    private final Typeface mTypeface;

	    public CustomTypefaceSpan(Typeface typeface) {
	        // Keeps the reference it is given. Every later measure and draw pass through apply
	        // uses this same Typeface.
	        mTypeface = typeface;
	    }

	    /**
	     * The framework calls this before drawing the covered text.
	     */
	    @Override
	    public void updateDrawState(TextPaint ds) {
	        // Sends drawing through the same apply used for measuring, so the drawn glyphs come
	        // from the face they were measured with.
	        apply(ds);
	    }

	    /**
	     * The framework calls this while it measures and lays out the covered text.
	     */
	    @Override
	    public void updateMeasureState(TextPaint paint) {
	        // Without this call, widths and line breaks would be computed with the previous
	        // typeface while drawing used the new one. Glyphs could then overlap their neighbours
	        // or leave gaps.
	        apply(paint);
	    }

	    /**
	     * Puts mTypeface on the paint and imitates any bold or italic that the paint's previous
	     * typeface asked for but mTypeface does not provide. Styled text around an emoji then
	     * keeps roughly its look. The order matters: the old typeface is read first, the faked
	     * styles are set next, and the new typeface is set last.
	     */
	    private void apply(Paint paint) {
	    	// Read before setTypeface replaces it, because the old style is needed to work out
	    	// which styles to fake.
	    	Typeface old = paint.getTypeface();

	    	// A paint with no typeface set counts as plain style 0, so in that case nothing is
	    	// faked and only the typeface is swapped.
	    	int oldStyle = old != null ? old.getStyle() : 0;

	    	// Keeps only the style bits the old typeface requested that the new one does not
	    	// supply. Example: old BOLD_ITALIC (3) and new NORMAL (0) give 3 & ~0 = 3, so both
	    	// bold and italic are faked. Old BOLD (1) and new BOLD (1) give 1 & ~1 = 0, so nothing
	    	// is faked.
	    	int fake = oldStyle & ~mTypeface.getStyle();

	    	// Typeface.BOLD is the 1 bit. If it survived the mask, the new face has no real bold
	    	// for this text.
	    	if ((fake & Typeface.BOLD) != 0) {
	    		// The paint thickens glyph strokes itself to imitate bold. The flag is only turned
	    		// on here, and nothing in this method turns it off.
	    		paint.setFakeBoldText(true);
	    	}

	    	// Typeface.ITALIC is the 2 bit. If it survived the mask, the new face has no real
	    	// italic and a slant is added instead.
	    	if ((fake & Typeface.ITALIC) != 0) {
	    		// A negative horizontal skew moves points above the baseline to the right, so the
	    		// top of a glyph shifts by a quarter of its height above the baseline and imitates
	    		// italic.
	    		paint.setTextSkewX(-0.25f);
	    	}

	    	// Set last, after old has been read. If this came first, getTypeface would return
	    	// mTypeface itself, fake would become style & ~style = 0, and no bold or italic would
	    	// ever be faked.
	    	paint.setTypeface(mTypeface);
	    }
	}

	/**
	 * Returns true when the int equals one of a fixed set of code points. Every listed value is
	 * below 0x10000, so each one can match a single Java char directly. Any value not in the list,
	 * including negatives, returns false.
	 */
	private static boolean isSoftEmoji(int unicode) {
		// The values are tested with a chain of == comparisons from left to right, and the chain
		// stops at the first match. To add a code point, add one more || term; the order of the
		// terms affects only how soon a match returns, not the result.
		return unicode == 0x00a9
		    || unicode == 0x00ae
		    || unicode == 0x2002
		    || unicode == 0x2003
		    || unicode == 0x2005
		    || unicode == 0x203c
		    || unicode == 0x2049
		    || unicode == 0x2122
		    || unicode == 0x2139
		    || unicode == 0x2194
		    || unicode == 0x2195
		    || unicode == 0x2196
		    || unicode == 0x2197
		    || unicode == 0x2198
		    || unicode == 0x2199
		    || unicode == 0x21a9
		    || unicode == 0x21aa
		    || unicode == 0x231a
		    || unicode == 0x231b
		    || unicode == 0x23e9
		    || unicode == 0x23ea
		    || unicode == 0x23eb
		    || unicode == 0x23ec
		    || unicode == 0x23f0
		    || unicode == 0x23f3
		    || unicode == 0x24c2
		    || unicode == 0x25aa
		    || unicode == 0x25ab
		    || unicode == 0x25b6
		    || unicode == 0x25c0
		    || unicode == 0x25fb
		    || unicode == 0x25fc
		    || unicode == 0x25fd
		    || unicode == 0x25fe
		    || unicode == 0x2600
		    || unicode == 0x2601
		    || unicode == 0x260e
		    || unicode == 0x2611
		    || unicode == 0x2614
		    || unicode == 0x2615
		    || unicode == 0x261D
		    || unicode == 0x263A
		    || unicode == 0x2648
		    || unicode == 0x2649
		    || unicode == 0x264a
		    || unicode == 0x264b
		    || unicode == 0x264c
		    || unicode == 0x264d
		    || unicode == 0x264e
		    || unicode == 0x264f
		    || unicode == 0x2650
		    || unicode == 0x2651
		    || unicode == 0x2652
		    || unicode == 0x2653
		    || unicode == 0x2660
		    || unicode == 0x2663
		    || unicode == 0x2665
		    || unicode == 0x2666
		    || unicode == 0x2668
		    || unicode == 0x267B
		    || unicode == 0x267F
		    || unicode == 0x2693
		    || unicode == 0x26A0
		    || unicode == 0x26A1
		    || unicode == 0x26AA
		    || unicode == 0x26AB
		    || unicode == 0x26BD
		    || unicode == 0x26BE
		    || unicode == 0x26C4
		    || unicode == 0x26C5
		    || unicode == 0x26CE
		    || unicode == 0x26D4
		    || unicode == 0x26EA
		    || unicode == 0x26F2
		    || unicode == 0x26F3
		    || unicode == 0x26F5
		    || unicode == 0x26FA
		    || unicode == 0x26FD
		    || unicode == 0x2702
		    || unicode == 0x2705
		    || unicode == 0x2708
		    || unicode == 0x2709
		    || unicode == 0x270A
		    || unicode == 0x270B
		    || unicode == 0x270C
		    || unicode == 0x270F
		    || unicode == 0x2712
		    || unicode == 0x2714
		    || unicode == 0x2716
		    || unicode == 0x2728
		    || unicode == 0x2733
		    || unicode == 0x2734
		    || unicode == 0x2744
		    || unicode == 0x2747
		    || unicode == 0x274c
		    || unicode == 0x274e
		    || unicode == 0x2753
		    || unicode == 0x2754
		    || unicode == 0x2755
		    || unicode == 0x2757
		    || unicode == 0x2764
		    || unicode == 0x2795
		    || unicode == 0x2796
		    || unicode == 0x2797
		    || unicode == 0x27A1
		    || unicode == 0x27B0
		    || unicode == 0x2934
		    || unicode == 0x2935
		    || unicode == 0x2b05
		    || unicode == 0x2b06
		    || unicode == 0x2b07
		    || unicode == 0x2b1b
		    || unicode == 0x2b1c
		    || unicode == 0x2b50
		    || unicode == 0x2b55
		    || unicode == 0x3030
		    || unicode == 0x303d
		    || unicode == 0x3297
		    || unicode == 0x3299;
	}

	/**
	 * Same kind of lookup as isSoftEmoji, but every listed value lies in the 0x1F000 block, above
	 * 0xFFFF. A char widened to int can never match here, so the argument must be a full code
	 * point, for example from String.codePointAt, and not a single UTF-16 unit.
	 */
	private static boolean isEmoji(int unicode) {
		// Worked check: 0x1F600 is in the chain and returns true. 0xF600, the same value minus
		// 0x10000, does not match here but does match in isOffsetEmoji, which is how render
		// connects the two forms.
		return (unicode) == 0x01F004
		    || (unicode) == 0x01F0CF
		    || (unicode) == 0x01F170
		    || (unicode) == 0x01F171
		    || (unicode) == 0x01F17E
		    || (unicode) == 0x01F17F
		    || (unicode) == 0x01F18E
		    || (unicode) == 0x01F191
		    || (unicode) == 0x01F192
		    || (unicode) == 0x01F193
		    || (unicode) == 0x01F194
		    || (unicode) == 0x01F195
		    || (unicode) == 0x01F196
		    || (unicode) == 0x01F197
		    || (unicode) == 0x01F198
		    || (unicode) == 0x01F199
		    || (unicode) == 0x01F19A
		    || (unicode) == 0x01F1E8
		    || (unicode) == 0x01F1F3
		    || (unicode) == 0x01F1E9
		    || (unicode) == 0x01F1EA
		    || (unicode) == 0x01F1EA
		    || (unicode) == 0x01F1F8
		    || (unicode) == 0x01F1EB
		    || (unicode) == 0x01F1F7
		    || (unicode) == 0x01F1EC
		    || (unicode) == 0x01F1E7
		    || (unicode) == 0x01F1EE
		    || (unicode) == 0x01F1F9
		    || (unicode) == 0x01F1EF
		    || (unicode) == 0x01F1F5
		    || (unicode) == 0x01F1F0
		    || (unicode) == 0x01F1F7
		    || (unicode) == 0x01F1F7
		    || (unicode) == 0x01F1FA
		    || (unicode) == 0x01F1FA
		    || (unicode) == 0x01F1F8
		    || (unicode) == 0x01F201
		    || (unicode) == 0x01F202
		    || (unicode) == 0x01F21A
		    || (unicode) == 0x01F22F
		    || (unicode) == 0x01F232
		    || (unicode) == 0x01F233
		    || (unicode) == 0x01F234
		    || (unicode) == 0x01F235
		    || (unicode) == 0x01F236
		    || (unicode) == 0x01F237
		    || (unicode) == 0x01F238
		    || (unicode) == 0x01F239
		    || (unicode) == 0x01F23A
		    || (unicode) == 0x01F250
		    || (unicode) == 0x01F251
		    || (unicode) == 0x01F300
		    || (unicode) == 0x01F301
		    || (unicode) == 0x01F302
		    || (unicode) == 0x01F303
		    || (unicode) == 0x01F304
		    || (unicode) == 0x01F305
		    || (unicode) == 0x01F306
		    || (unicode) == 0x01F307
		    || (unicode) == 0x01F308
		    || (unicode) == 0x01F309
		    || (unicode) == 0x01F30A
		    || (unicode) == 0x01F30B
		    || (unicode) == 0x01F30C
		    || (unicode) == 0x01F30D
		    || (unicode) == 0x01F30E
		    || (unicode) == 0x01F30F
		    || (unicode) == 0x01F310
		    || (unicode) == 0x01F311
		    || (unicode) == 0x01F312
		    || (unicode) == 0x01F313
		    || (unicode) == 0x01F314
		    || (unicode) == 0x01F315
		    || (unicode) == 0x01F316
		    || (unicode) == 0x01F317
		    || (unicode) == 0x01F318
		    || (unicode) == 0x01F319
		    || (unicode) == 0x01F31A
		    || (unicode) == 0x01F31B
		    || (unicode) == 0x01F31C
		    || (unicode) == 0x01F31D
		    || (unicode) == 0x01F31E
		    || (unicode) == 0x01F31F
		    || (unicode) == 0x01F320
		    || (unicode) == 0x01F330
		    || (unicode) == 0x01F331
		    || (unicode) == 0x01F332
		    || (unicode) == 0x01F333
		    || (unicode) == 0x01F334
		    || (unicode) == 0x01F335
		    || (unicode) == 0x01F337
		    || (unicode) == 0x01F338
		    || (unicode) == 0x01F339
		    || (unicode) == 0x01F33A
		    || (unicode) == 0x01F33B
		    || (unicode) == 0x01F33C
		    || (unicode) == 0x01F33D
		    || (unicode) == 0x01F33E
		    || (unicode) == 0x01F33F
		    || (unicode) == 0x01F340
		    || (unicode) == 0x01F341
		    || (unicode) == 0x01F342
		    || (unicode) == 0x01F343
		    || (unicode) == 0x01F344
		    || (unicode) == 0x01F345
		    || (unicode) == 0x01F346
		    || (unicode) == 0x01F347
		    || (unicode) == 0x01F348
		    || (unicode) == 0x01F349
		    || (unicode) == 0x01F34A
		    || (unicode) == 0x01F34B
		    || (unicode) == 0x01F34C
		    || (unicode) == 0x01F34D
		    || (unicode) == 0x01F34E
		    || (unicode) == 0x01F34F
		    || (unicode) == 0x01F350
		    || (unicode) == 0x01F351
		    || (unicode) == 0x01F352
		    || (unicode) == 0x01F353
		    || (unicode) == 0x01F354
		    || (unicode) == 0x01F355
		    || (unicode) == 0x01F356
		    || (unicode) == 0x01F357
		    || (unicode) == 0x01F358
		    || (unicode) == 0x01F359
		    || (unicode) == 0x01F35A
		    || (unicode) == 0x01F35B
		    || (unicode) == 0x01F35C
		    || (unicode) == 0x01F35D
		    || (unicode) == 0x01F35E
		    || (unicode) == 0x01F35F
		    || (unicode) == 0x01F360
		    || (unicode) == 0x01F361
		    || (unicode) == 0x01F362
		    || (unicode) == 0x01F363
		    || (unicode) == 0x01F364
		    || (unicode) == 0x01F365
		    || (unicode) == 0x01F366
		    || (unicode) == 0x01F367
		    || (unicode) == 0x01F368
		    || (unicode) == 0x01F369
		    || (unicode) == 0x01F36A
		    || (unicode) == 0x01F36B
		    || (unicode) == 0x01F36C
		    || (unicode) == 0x01F36D
		    || (unicode) == 0x01F36E
		    || (unicode) == 0x01F36F
		    || (unicode) == 0x01F370
		    || (unicode) == 0x01F371
		    || (unicode) == 0x01F372
		    || (unicode) == 0x01F373
		    || (unicode) == 0x01F374
		    || (unicode) == 0x01F375
		    || (unicode) == 0x01F376
		    || (unicode) == 0x01F377
		    || (unicode) == 0x01F378
		    || (unicode) == 0x01F379
		    || (unicode) == 0x01F37A
		    || (unicode) == 0x01F37B
		    || (unicode) == 0x01F37C
		    || (unicode) == 0x01F380
		    || (unicode) == 0x01F381
		    || (unicode) == 0x01F382
		    || (unicode) == 0x01F383
		    || (unicode) == 0x01F384
		    || (unicode) == 0x01F385
		    || (unicode) == 0x01F386
		    || (unicode) == 0x01F387
		    || (unicode) == 0x01F388
		    || (unicode) == 0x01F389
		    || (unicode) == 0x01F38A
		    || (unicode) == 0x01F38B
		    || (unicode) == 0x01F38C
		    || (unicode) == 0x01F38D
		    || (unicode) == 0x01F38E
		    || (unicode) == 0x01F38F
		    || (unicode) == 0x01F390
		    || (unicode) == 0x01F391
		    || (unicode) == 0x01F392
		    || (unicode) == 0x01F393
		    || (unicode) == 0x01F3A0
		    || (unicode) == 0x01F3A1
		    || (unicode) == 0x01F3A2
		    || (unicode) == 0x01F3A3
		    || (unicode) == 0x01F3A4
		    || (unicode) == 0x01F3A5
		    || (unicode) == 0x01F3A6
		    || (unicode) == 0x01F3A7
		    || (unicode) == 0x01F3A8
		    || (unicode) == 0x01F3A9
		    || (unicode) == 0x01F3AA
		    || (unicode) == 0x01F3AB
		    || (unicode) == 0x01F3AC
		    || (unicode) == 0x01F3AD
		    || (unicode) == 0x01F3AE
		    || (unicode) == 0x01F3AF
		    || (unicode) == 0x01F3B0
		    || (unicode) == 0x01F3B1
		    || (unicode) == 0x01F3B2
		    || (unicode) == 0x01F3B3
		    || (unicode) == 0x01F3B4
		    || (unicode) == 0x01F3B5
		    || (unicode) == 0x01F3B6
		    || (unicode) == 0x01F3B7
		    || (unicode) == 0x01F3B8
		    || (unicode) == 0x01F3B9
		    || (unicode) == 0x01F3BA
		    || (unicode) == 0x01F3BB
		    || (unicode) == 0x01F3BC
		    || (unicode) == 0x01F3BD
		    || (unicode) == 0x01F3BE
		    || (unicode) == 0x01F3BF
		    || (unicode) == 0x01F3C0
		    || (unicode) == 0x01F3C1
		    || (unicode) == 0x01F3C2
		    || (unicode) == 0x01F3C3
		    || (unicode) == 0x01F3C4
		    || (unicode) == 0x01F3C6
		    || (unicode) == 0x01F3C7
		    || (unicode) == 0x01F3C8
		    || (unicode) == 0x01F3C9
		    || (unicode) == 0x01F3CA
		    || (unicode) == 0x01F3E0
		    || (unicode) == 0x01F3E1
		    || (unicode) == 0x01F3E2
		    || (unicode) == 0x01F3E3
		    || (unicode) == 0x01F3E4
		    || (unicode) == 0x01F3E5
		    || (unicode) == 0x01F3E6
		    || (unicode) == 0x01F3E7
		    || (unicode) == 0x01F3E8
		    || (unicode) == 0x01F3E9
		    || (unicode) == 0x01F3EA
		    || (unicode) == 0x01F3EB
		    || (unicode) == 0x01F3EC
		    || (unicode) == 0x01F3ED
		    || (unicode) == 0x01F3EE
		    || (unicode) == 0x01F3EF
		    || (unicode) == 0x01F3F0
		    || (unicode) == 0x01F400
		    || (unicode) == 0x01F401
		    || (unicode) == 0x01F402
		    || (unicode) == 0x01F403
		    || (unicode) == 0x01F404
		    || (unicode) == 0x01F405
		    || (unicode) == 0x01F406
		    || (unicode) == 0x01F407
		    || (unicode) == 0x01F408
		    || (unicode) == 0x01F409
		    || (unicode) == 0x01F40A
		    || (unicode) == 0x01F40B
		    || (unicode) == 0x01F40C
		    || (unicode) == 0x01F40D
		    || (unicode) == 0x01F40E
		    || (unicode) == 0x01F40F
		    || (unicode) == 0x01F410
		    || (unicode) == 0x01F411
		    || (unicode) == 0x01F412
		    || (unicode) == 0x01F413
		    || (unicode) == 0x01F414
		    || (unicode) == 0x01F415
		    || (unicode) == 0x01F416
		    || (unicode) == 0x01F417
		    || (unicode) == 0x01F418
		    || (unicode) == 0x01F419
		    || (unicode) == 0x01F41A
		    || (unicode) == 0x01F41B
		    || (unicode) == 0x01F41C
		    || (unicode) == 0x01F41D
		    || (unicode) == 0x01F41E
		    || (unicode) == 0x01F41F
		    || (unicode) == 0x01F420
		    || (unicode) == 0x01F421
		    || (unicode) == 0x01F422
		    || (unicode) == 0x01F423
		    || (unicode) == 0x01F424
		    || (unicode) == 0x01F425
		    || (unicode) == 0x01F426
		    || (unicode) == 0x01F427
		    || (unicode) == 0x01F428
		    || (unicode) == 0x01F429
		    || (unicode) == 0x01F42A
		    || (unicode) == 0x01F42B
		    || (unicode) == 0x01F42C
		    || (unicode) == 0x01F42D
		    || (unicode) == 0x01F42E
		    || (unicode) == 0x01F42F
		    || (unicode) == 0x01F430
		    || (unicode) == 0x01F431
		    || (unicode) == 0x01F432
		    || (unicode) == 0x01F433
		    || (unicode) == 0x01F434
		    || (unicode) == 0x01F435
		    || (unicode) == 0x01F436
		    || (unicode) == 0x01F437
		    || (unicode) == 0x01F438
		    || (unicode) == 0x01F439
		    || (unicode) == 0x01F43A
		    || (unicode) == 0x01F43B
		    || (unicode) == 0x01F43C
		    || (unicode) == 0x01F43D
		    || (unicode) == 0x01F43E
		    || (unicode) == 0x01F440
		    || (unicode) == 0x01F442
		    || (unicode) == 0x01F443
		    || (unicode) == 0x01F444
		    || (unicode) == 0x01F445
		    || (unicode) == 0x01F446
		    || (unicode) == 0x01F447
		    || (unicode) == 0x01F448
		    || (unicode) == 0x01F449
		    || (unicode) == 0x01F44A
		    || (unicode) == 0x01F44B
		    || (unicode) == 0x01F44C
		    || (unicode) == 0x01F44D
		    || (unicode) == 0x01F44E
		    || (unicode) == 0x01F44F
		    || (unicode) == 0x01F450
		    || (unicode) == 0x01F451
		    || (unicode) == 0x01F452
		    || (unicode) == 0x01F453
		    || (unicode) == 0x01F454
		    || (unicode) == 0x01F455
		    || (unicode) == 0x01F456
		    || (unicode) == 0x01F457
		    || (unicode) == 0x01F458
		    || (unicode) == 0x01F459
		    || (unicode) == 0x01F45A
		    || (unicode) == 0x01F45B
		    || (unicode) == 0x01F45C
		    || (unicode) == 0x01F45D
		    || (unicode) == 0x01F45E
		    || (unicode) == 0x01F45F
		    || (unicode) == 0x01F460
		    || (unicode) == 0x01F461
		    || (unicode) == 0x01F462
		    || (unicode) == 0x01F463
		    || (unicode) == 0x01F464
		    || (unicode) == 0x01F465
		    || (unicode) == 0x01F466
		    || (unicode) == 0x01F467
		    || (unicode) == 0x01F468
		    || (unicode) == 0x01F469
		    || (unicode) == 0x01F46A
		    || (unicode) == 0x01F46B
		    || (unicode) == 0x01F46C
		    || (unicode) == 0x01F46D
		    || (unicode) == 0x01F46E
		    || (unicode) == 0x01F46F
		    || (unicode) == 0x01F470
		    || (unicode) == 0x01F471
		    || (unicode) == 0x01F472
		    || (unicode) == 0x01F473
		    || (unicode) == 0x01F474
		    || (unicode) == 0x01F475
		    || (unicode) == 0x01F476
		    || (unicode) == 0x01F477
		    || (unicode) == 0x01F478
		    || (unicode) == 0x01F479
		    || (unicode) == 0x01F47A
		    || (unicode) == 0x01F47B
		    || (unicode) == 0x01F47C
		    || (unicode) == 0x01F47D
		    || (unicode) == 0x01F47E
		    || (unicode) == 0x01F47F
		    || (unicode) == 0x01F480
		    || (unicode) == 0x01F481
		    || (unicode) == 0x01F482
		    || (unicode) == 0x01F483
		    || (unicode) == 0x01F484
		    || (unicode) == 0x01F485
		    || (unicode) == 0x01F486
		    || (unicode) == 0x01F487
		    || (unicode) == 0x01F488
		    || (unicode) == 0x01F489
		    || (unicode) == 0x01F48A
		    || (unicode) == 0x01F48B
		    || (unicode) == 0x01F48C
		    || (unicode) == 0x01F48D
		    || (unicode) == 0x01F48E
		    || (unicode) == 0x01F48F
		    || (unicode) == 0x01F490
		    || (unicode) == 0x01F491
		    || (unicode) == 0x01F492
		    || (unicode) == 0x01F493
		    || (unicode) == 0x01F494
		    || (unicode) == 0x01F495
		    || (unicode) == 0x01F496
		    || (unicode) == 0x01F497
		    || (unicode) == 0x01F498
		    || (unicode) == 0x01F499
		    || (unicode) == 0x01F49A
		    || (unicode) == 0x01F49B
		    || (unicode) == 0x01F49C
		    || (unicode) == 0x01F49D
		    || (unicode) == 0x01F49E
		    || (unicode) == 0x01F49F
		    || (unicode) == 0x01F4A0
		    || (unicode) == 0x01F4A1
		    || (unicode) == 0x01F4A2
		    || (unicode) == 0x01F4A3
		    || (unicode) == 0x01F4A4
		    || (unicode) == 0x01F4A5
		    || (unicode) == 0x01F4A6
		    || (unicode) == 0x01F4A7
		    || (unicode) == 0x01F4A8
		    || (unicode) == 0x01F4A9
		    || (unicode) == 0x01F4AA
		    || (unicode) == 0x01F4AB
		    || (unicode) == 0x01F4AC
		    || (unicode) == 0x01F4AD
		    || (unicode) == 0x01F4AE
		    || (unicode) == 0x01F4AF
		    || (unicode) == 0x01F4B0
		    || (unicode) == 0x01F4B1
		    || (unicode) == 0x01F4B2
		    || (unicode) == 0x01F4B3
		    || (unicode) == 0x01F4B4
		    || (unicode) == 0x01F4B5
		    || (unicode) == 0x01F4B6
		    || (unicode) == 0x01F4B7
		    || (unicode) == 0x01F4B8
		    || (unicode) == 0x01F4B9
		    || (unicode) == 0x01F4BA
		    || (unicode) == 0x01F4BB
		    || (unicode) == 0x01F4BC
		    || (unicode) == 0x01F4BD
		    || (unicode) == 0x01F4BE
		    || (unicode) == 0x01F4BF
		    || (unicode) == 0x01F4C0
		    || (unicode) == 0x01F4C1
		    || (unicode) == 0x01F4C2
		    || (unicode) == 0x01F4C3
		    || (unicode) == 0x01F4C4
		    || (unicode) == 0x01F4C5
		    || (unicode) == 0x01F4C6
		    || (unicode) == 0x01F4C7
		    || (unicode) == 0x01F4C8
		    || (unicode) == 0x01F4C9
		    || (unicode) == 0x01F4CA
		    || (unicode) == 0x01F4CB
		    || (unicode) == 0x01F4CC
		    || (unicode) == 0x01F4CD
		    || (unicode) == 0x01F4CE
		    || (unicode) == 0x01F4CF
		    || (unicode) == 0x01F4D0
		    || (unicode) == 0x01F4D1
		    || (unicode) == 0x01F4D2
		    || (unicode) == 0x01F4D3
		    || (unicode) == 0x01F4D4
		    || (unicode) == 0x01F4D5
		    || (unicode) == 0x01F4D6
		    || (unicode) == 0x01F4D7
		    || (unicode) == 0x01F4D8
		    || (unicode) == 0x01F4D9
		    || (unicode) == 0x01F4DA
		    || (unicode) == 0x01F4DB
		    || (unicode) == 0x01F4DC
		    || (unicode) == 0x01F4DD
		    || (unicode) == 0x01F4DE
		    || (unicode) == 0x01F4DF
		    || (unicode) == 0x01F4E0
		    || (unicode) == 0x01F4E1
		    || (unicode) == 0x01F4E2
		    || (unicode) == 0x01F4E3
		    || (unicode) == 0x01F4E4
		    || (unicode) == 0x01F4E5
		    || (unicode) == 0x01F4E6
		    || (unicode) == 0x01F4E7
		    || (unicode) == 0x01F4E8
		    || (unicode) == 0x01F4E9
		    || (unicode) == 0x01F4EA
		    || (unicode) == 0x01F4EB
		    || (unicode) == 0x01F4EC
		    || (unicode) == 0x01F4ED
		    || (unicode) == 0x01F4EE
		    || (unicode) == 0x01F4EF
		    || (unicode) == 0x01F4F0
		    || (unicode) == 0x01F4F1
		    || (unicode) == 0x01F4F2
		    || (unicode) == 0x01F4F3
		    || (unicode) == 0x01F4F4
		    || (unicode) == 0x01F4F5
		    || (unicode) == 0x01F4F6
		    || (unicode) == 0x01F4F7
		    || (unicode) == 0x01F4F9
		    || (unicode) == 0x01F4FA
		    || (unicode) == 0x01F4FB
		    || (unicode) == 0x01F4FC
		    || (unicode) == 0x01F500
		    || (unicode) == 0x01F501
		    || (unicode) == 0x01F502
		    || (unicode) == 0x01F503
		    || (unicode) == 0x01F504
		    || (unicode) == 0x01F505
		    || (unicode) == 0x01F506
		    || (unicode) == 0x01F507
		    || (unicode) == 0x01F508
		    || (unicode) == 0x01F509
		    || (unicode) == 0x01F50A
		    || (unicode) == 0x01F50B
		    || (unicode) == 0x01F50C
		    || (unicode) == 0x01F50D
		    || (unicode) == 0x01F50E
		    || (unicode) == 0x01F50F
		    || (unicode) == 0x01F510
		    || (unicode) == 0x01F511
		    || (unicode) == 0x01F512
		    || (unicode) == 0x01F513
		    || (unicode) == 0x01F514
		    || (unicode) == 0x01F515
		    || (unicode) == 0x01F516
		    || (unicode) == 0x01F517
		    || (unicode) == 0x01F518
		    || (unicode) == 0x01F519
		    || (unicode) == 0x01F51A
		    || (unicode) == 0x01F51B
		    || (unicode) == 0x01F51C
		    || (unicode) == 0x01F51D
		    || (unicode) == 0x01F51E
		    || (unicode) == 0x01F51F
		    || (unicode) == 0x01F520
		    || (unicode) == 0x01F521
		    || (unicode) == 0x01F522
		    || (unicode) == 0x01F523
		    || (unicode) == 0x01F524
		    || (unicode) == 0x01F525
		    || (unicode) == 0x01F526
		    || (unicode) == 0x01F527
		    || (unicode) == 0x01F528
		    || (unicode) == 0x01F529
		    || (unicode) == 0x01F52A
		    || (unicode) == 0x01F52B
		    || (unicode) == 0x01F52C
		    || (unicode) == 0x01F52D
		    || (unicode) == 0x01F52E
		    || (unicode) == 0x01F52F
		    || (unicode) == 0x01F530
		    || (unicode) == 0x01F531
		    || (unicode) == 0x01F532
		    || (unicode) == 0x01F533
		    || (unicode) == 0x01F534
		    || (unicode) == 0x01F535
		    || (unicode) == 0x01F536
		    || (unicode) == 0x01F537
		    || (unicode) == 0x01F538
		    || (unicode) == 0x01F539
		    || (unicode) == 0x01F53A
		    || (unicode) == 0x01F53B
		    || (unicode) == 0x01F53C
		    || (unicode) == 0x01F53D
		    || (unicode) == 0x01F550
		    || (unicode) == 0x01F551
		    || (unicode) == 0x01F552
		    || (unicode) == 0x01F553
		    || (unicode) == 0x01F554
		    || (unicode) == 0x01F555
		    || (unicode) == 0x01F556
		    || (unicode) == 0x01F557
		    || (unicode) == 0x01F558
		    || (unicode) == 0x01F559
		    || (unicode) == 0x01F55A
		    || (unicode) == 0x01F55B
		    || (unicode) == 0x01F55C
		    || (unicode) == 0x01F55D
		    || (unicode) == 0x01F55E
		    || (unicode) == 0x01F55F
		    || (unicode) == 0x01F560
		    || (unicode) == 0x01F561
		    || (unicode) == 0x01F562
		    || (unicode) == 0x01F563
		    || (unicode) == 0x01F564
		    || (unicode) == 0x01F565
		    || (unicode) == 0x01F566
		    || (unicode) == 0x01F567
		    || (unicode) == 0x01F5FB
		    || (unicode) == 0x01F5FC
		    || (unicode) == 0x01F5FD
		    || (unicode) == 0x01F5FE
		    || (unicode) == 0x01F5FF
		    || (unicode) == 0x01F600
		    || (unicode) == 0x01F601
		    || (unicode) == 0x01F602
		    || (unicode) == 0x01F603
		    || (unicode) == 0x01F604
		    || (unicode) == 0x01F605
		    || (unicode) == 0x01F606
		    || (unicode) == 0x01F607
		    || (unicode) == 0x01F608
		    || (unicode) == 0x01F609
		    || (unicode) == 0x01F60A
		    || (unicode) == 0x01F60B
		    || (unicode) == 0x01F60C
		    || (unicode) == 0x01F60D
		    || (unicode) == 0x01F60E
		    || (unicode) == 0x01F60F
		    || (unicode) == 0x01F610
		    || (unicode) == 0x01F611
		    || (unicode) == 0x01F612
		    || (unicode) == 0x01F613
		    || (unicode) == 0x01F614
		    || (unicode) == 0x01F615
		    || (unicode) == 0x01F616
		    || (unicode) == 0x01F617
		    || (unicode) == 0x01F618
		    || (unicode) == 0x01F619
		    || (unicode) == 0x01F61A
		    || (unicode) == 0x01F61B
		    || (unicode) == 0x01F61C
		    || (unicode) == 0x01F61D
		    || (unicode) == 0x01F61E
		    || (unicode) == 0x01F61F
		    || (unicode) == 0x01F620
		    || (unicode) == 0x01F621
		    || (unicode) == 0x01F622
		    || (unicode) == 0x01F623
		    || (unicode) == 0x01F624
		    || (unicode) == 0x01F625
		    || (unicode) == 0x01F626
		    || (unicode) == 0x01F627
		    || (unicode) == 0x01F628
		    || (unicode) == 0x01F629
		    || (unicode) == 0x01F62A
		    || (unicode) == 0x01F62B
		    || (unicode) == 0x01F62C
		    || (unicode) == 0x01F62D
		    || (unicode) == 0x01F62E
		    || (unicode) == 0x01F62F
		    || (unicode) == 0x01F630
		    || (unicode) == 0x01F631
		    || (unicode) == 0x01F632
		    || (unicode) == 0x01F633
		    || (unicode) == 0x01F634
		    || (unicode) == 0x01F635
		    || (unicode) == 0x01F636
		    || (unicode) == 0x01F637
		    || (unicode) == 0x01F638
		    || (unicode) == 0x01F639
		    || (unicode) == 0x01F63A
		    || (unicode) == 0x01F63B
		    || (unicode) == 0x01F63C
		    || (unicode) == 0x01F63D
		    || (unicode) == 0x01F63E
		    || (unicode) == 0x01F63F
		    || (unicode) == 0x01F640
		    || (unicode) == 0x01F645
		    || (unicode) == 0x01F646
		    || (unicode) == 0x01F647
		    || (unicode) == 0x01F648
		    || (unicode) == 0x01F649
		    || (unicode) == 0x01F64A
		    || (unicode) == 0x01F64B
		    || (unicode) == 0x01F64C
		    || (unicode) == 0x01F64D
		    || (unicode) == 0x01F64E
		    || (unicode) == 0x01F64F
		    || (unicode) == 0x01F680
		    || (unicode) == 0x01F681
		    || (unicode) == 0x01F682
		    || (unicode) == 0x01F683
		    || (unicode) == 0x01F684
		    || (unicode) == 0x01F685
		    || (unicode) == 0x01F686
		    || (unicode) == 0x01F687
		    || (unicode) == 0x01F688
		    || (unicode) == 0x01F689
		    || (unicode) == 0x01F68A
		    || (unicode) == 0x01F68B
		    || (unicode) == 0x01F68C
		    || (unicode) == 0x01F68D
		    || (unicode) == 0x01F68E
		    || (unicode) == 0x01F68F
		    || (unicode) == 0x01F690
		    || (unicode) == 0x01F691
		    || (unicode) == 0x01F692
		    || (unicode) == 0x01F693
		    || (unicode) == 0x01F694
		    || (unicode) == 0x01F695
		    || (unicode) == 0x01F696
		    || (unicode) == 0x01F697
		    || (unicode) == 0x01F698
		    || (unicode) == 0x01F699
		    || (unicode) == 0x01F69A
		    || (unicode) == 0x01F69B
		    || (unicode) == 0x01F69C
		    || (unicode) == 0x01F69D
		    || (unicode) == 0x01F69E
		    || (unicode) == 0x01F69F
		    || (unicode) == 0x01F6A0
		    || (unicode) == 0x01F6A1
		    || (unicode) == 0x01F6A2
		    || (unicode) == 0x01F6A3
		    || (unicode) == 0x01F6A4
		    || (unicode) == 0x01F6A5
		    || (unicode) == 0x01F6A6
		    || (unicode) == 0x01F6A7
		    || (unicode) == 0x01F6A8
		    || (unicode) == 0x01F6A9
		    || (unicode) == 0x01F6AA
		    || (unicode) == 0x01F6AB
		    || (unicode) == 0x01F6AC
		    || (unicode) == 0x01F6AD
		    || (unicode) == 0x01F6AE
		    || (unicode) == 0x01F6AF
		    || (unicode) == 0x01F6B0
		    || (unicode) == 0x01F6B1
		    || (unicode) == 0x01F6B2
		    || (unicode) == 0x01F6B3
		    || (unicode) == 0x01F6B4
		    || (unicode) == 0x01F6B5
		    || (unicode) == 0x01F6B6
		    || (unicode) == 0x01F6B7
		    || (unicode) == 0x01F6B8
		    || (unicode) == 0x01F6B9
		    || (unicode) == 0x01F6BA
		    || (unicode) == 0x01F6BB
		    || (unicode) == 0x01F6BC
		    || (unicode) == 0x01F6BD
		    || (unicode) == 0x01F6BE
		    || (unicode) == 0x01F6BF
		    || (unicode) == 0x01F6C0
		    || (unicode) == 0x01F6C1
		    || (unicode) == 0x01F6C2
		    || (unicode) == 0x01F6C3
		    || (unicode) == 0x01F6C4
		    || (unicode) == 0x01F6C5;
	}

	/**
	 * This is the lookup render uses. Its entries line up with isEmoji's lowered by 0x10000, for
	 * example 0x01F004 there and 0x00F004 here. They all fall inside the private-use range 0xE000
	 * to 0xF8FF, so a single char can hold one, and render can then rebuild the real code point
	 * from it.
	 */
	private static boolean isOffsetEmoji(int unicode) {
		// The smallest entry is 0xF004 and the largest is 0xF6C5. Surrogate chars (0xD800 to
		// 0xDFFF), ASCII and most ordinary text therefore never match, and a surrogate pair
		// already present in the input passes through render unchanged.
		return (unicode) == 0x00F004
		    || (unicode) == 0x00F0CF
		    || (unicode) == 0x00F170
		    || (unicode) == 0x00F171
		    || (unicode) == 0x00F17E
		    || (unicode) == 0x00F17F
		    || (unicode) == 0x00F18E
		    || (unicode) == 0x00F191
		    || (unicode) == 0x00F192
		    || (unicode) == 0x00F193
		    || (unicode) == 0x00F194
		    || (unicode) == 0x00F195
		    || (unicode) == 0x00F196
		    || (unicode) == 0x00F197
		    || (unicode) == 0x00F198
		    || (unicode) == 0x00F199
		    || (unicode) == 0x00F19A
		    || (unicode) == 0x00F1E8
		    || (unicode) == 0x00F1F3
		    || (unicode) == 0x00F1E9
		    || (unicode) == 0x00F1EA
		    || (unicode) == 0x00F1EA
		    || (unicode) == 0x00F1F8
		    || (unicode) == 0x00F1EB
		    || (unicode) == 0x00F1F7
		    || (unicode) == 0x00F1EC
		    || (unicode) == 0x00F1E7
		    || (unicode) == 0x00F1EE
		    || (unicode) == 0x00F1F9
		    || (unicode) == 0x00F1EF
		    || (unicode) == 0x00F1F5
		    || (unicode) == 0x00F1F0
		    || (unicode) == 0x00F1F7
		    || (unicode) == 0x00F1F7
		    || (unicode) == 0x00F1FA
		    || (unicode) == 0x00F1FA
		    || (unicode) == 0x00F1F8
		    || (unicode) == 0x00F201
		    || (unicode) == 0x00F202
		    || (unicode) == 0x00F21A
		    || (unicode) == 0x00F22F
		    || (unicode) == 0x00F232
		    || (unicode) == 0x00F233
		    || (unicode) == 0x00F234
		    || (unicode) == 0x00F235
		    || (unicode) == 0x00F236
		    || (unicode) == 0x00F237
		    || (unicode) == 0x00F238
		    || (unicode) == 0x00F239
		    || (unicode) == 0x00F23A
		    || (unicode) == 0x00F250
		    || (unicode) == 0x00F251
		    || (unicode) == 0x00F300
		    || (unicode) == 0x00F301
		    || (unicode) == 0x00F302
		    || (unicode) == 0x00F303
		    || (unicode) == 0x00F304
		    || (unicode) == 0x00F305
		    || (unicode) == 0x00F306
		    || (unicode) == 0x00F307
		    || (unicode) == 0x00F308
		    || (unicode) == 0x00F309
		    || (unicode) == 0x00F30A
		    || (unicode) == 0x00F30B
		    || (unicode) == 0x00F30C
		    || (unicode) == 0x00F30D
		    || (unicode) == 0x00F30E
		    || (unicode) == 0x00F30F
		    || (unicode) == 0x00F310
		    || (unicode) == 0x00F311
		    || (unicode) == 0x00F312
		    || (unicode) == 0x00F313
		    || (unicode) == 0x00F314
		    || (unicode) == 0x00F315
		    || (unicode) == 0x00F316
		    || (unicode) == 0x00F317
		    || (unicode) == 0x00F318
		    || (unicode) == 0x00F319
		    || (unicode) == 0x00F31A
		    || (unicode) == 0x00F31B
		    || (unicode) == 0x00F31C
		    || (unicode) == 0x00F31D
		    || (unicode) == 0x00F31E
		    || (unicode) == 0x00F31F
		    || (unicode) == 0x00F320
		    || (unicode) == 0x00F330
		    || (unicode) == 0x00F331
		    || (unicode) == 0x00F332
		    || (unicode) == 0x00F333
		    || (unicode) == 0x00F334
		    || (unicode) == 0x00F335
		    || (unicode) == 0x00F337
		    || (unicode) == 0x00F338
		    || (unicode) == 0x00F339
		    || (unicode) == 0x00F33A
		    || (unicode) == 0x00F33B
		    || (unicode) == 0x00F33C
		    || (unicode) == 0x00F33D
		    || (unicode) == 0x00F33E
		    || (unicode) == 0x00F33F
		    || (unicode) == 0x00F340
		    || (unicode) == 0x00F341
		    || (unicode) == 0x00F342
		    || (unicode) == 0x00F343
		    || (unicode) == 0x00F344
		    || (unicode) == 0x00F345
		    || (unicode) == 0x00F346
		    || (unicode) == 0x00F347
		    || (unicode) == 0x00F348
		    || (unicode) == 0x00F349
		    || (unicode) == 0x00F34A
		    || (unicode) == 0x00F34B
		    || (unicode) == 0x00F34C
		    || (unicode) == 0x00F34D
		    || (unicode) == 0x00F34E
		    || (unicode) == 0x00F34F
		    || (unicode) == 0x00F350
		    || (unicode) == 0x00F351
		    || (unicode) == 0x00F352
		    || (unicode) == 0x00F353
		    || (unicode) == 0x00F354
		    || (unicode) == 0x00F355
		    || (unicode) == 0x00F356
		    || (unicode) == 0x00F357
		    || (unicode) == 0x00F358
		    || (unicode) == 0x00F359
		    || (unicode) == 0x00F35A
		    || (unicode) == 0x00F35B
		    || (unicode) == 0x00F35C
		    || (unicode) == 0x00F35D
		    || (unicode) == 0x00F35E
		    || (unicode) == 0x00F35F
		    || (unicode) == 0x00F360
		    || (unicode) == 0x00F361
		    || (unicode) == 0x00F362
		    || (unicode) == 0x00F363
		    || (unicode) == 0x00F364
		    || (unicode) == 0x00F365
		    || (unicode) == 0x00F366
		    || (unicode) == 0x00F367
		    || (unicode) == 0x00F368
		    || (unicode) == 0x00F369
		    || (unicode) == 0x00F36A
		    || (unicode) == 0x00F36B
		    || (unicode) == 0x00F36C
		    || (unicode) == 0x00F36D
		    || (unicode) == 0x00F36E
		    || (unicode) == 0x00F36F
		    || (unicode) == 0x00F370
		    || (unicode) == 0x00F371
		    || (unicode) == 0x00F372
		    || (unicode) == 0x00F373
		    || (unicode) == 0x00F374
		    || (unicode) == 0x00F375
		    || (unicode) == 0x00F376
		    || (unicode) == 0x00F377
		    || (unicode) == 0x00F378
		    || (unicode) == 0x00F379
		    || (unicode) == 0x00F37A
		    || (unicode) == 0x00F37B
		    || (unicode) == 0x00F37C
		    || (unicode) == 0x00F380
		    || (unicode) == 0x00F381
		    || (unicode) == 0x00F382
		    || (unicode) == 0x00F383
		    || (unicode) == 0x00F384
		    || (unicode) == 0x00F385
		    || (unicode) == 0x00F386
		    || (unicode) == 0x00F387
		    || (unicode) == 0x00F388
		    || (unicode) == 0x00F389
		    || (unicode) == 0x00F38A
		    || (unicode) == 0x00F38B
		    || (unicode) == 0x00F38C
		    || (unicode) == 0x00F38D
		    || (unicode) == 0x00F38E
		    || (unicode) == 0x00F38F
		    || (unicode) == 0x00F390
		    || (unicode) == 0x00F391
		    || (unicode) == 0x00F392
		    || (unicode) == 0x00F393
		    || (unicode) == 0x00F3A0
		    || (unicode) == 0x00F3A1
		    || (unicode) == 0x00F3A2
		    || (unicode) == 0x00F3A3
		    || (unicode) == 0x00F3A4
		    || (unicode) == 0x00F3A5
		    || (unicode) == 0x00F3A6
		    || (unicode) == 0x00F3A7
		    || (unicode) == 0x00F3A8
		    || (unicode) == 0x00F3A9
		    || (unicode) == 0x00F3AA
		    || (unicode) == 0x00F3AB
		    || (unicode) == 0x00F3AC
		    || (unicode) == 0x00F3AD
		    || (unicode) == 0x00F3AE
		    || (unicode) == 0x00F3AF
		    || (unicode) == 0x00F3B0
		    || (unicode) == 0x00F3B1
		    || (unicode) == 0x00F3B2
		    || (unicode) == 0x00F3B3
		    || (unicode) == 0x00F3B4
		    || (unicode) == 0x00F3B5
		    || (unicode) == 0x00F3B6
		    || (unicode) == 0x00F3B7
		    || (unicode) == 0x00F3B8
		    || (unicode) == 0x00F3B9
		    || (unicode) == 0x00F3BA
		    || (unicode) == 0x00F3BB
		    || (unicode) == 0x00F3BC
		    || (unicode) == 0x00F3BD
		    || (unicode) == 0x00F3BE
		    || (unicode) == 0x00F3BF
		    || (unicode) == 0x00F3C0
		    || (unicode) == 0x00F3C1
		    || (unicode) == 0x00F3C2
		    || (unicode) == 0x00F3C3
		    || (unicode) == 0x00F3C4
		    || (unicode) == 0x00F3C6
		    || (unicode) == 0x00F3C7
		    || (unicode) == 0x00F3C8
		    || (unicode) == 0x00F3C9
		    || (unicode) == 0x00F3CA
		    || (unicode) == 0x00F3E0
		    || (unicode) == 0x00F3E1
		    || (unicode) == 0x00F3E2
		    || (unicode) == 0x00F3E3
		    || (unicode) == 0x00F3E4
		    || (unicode) == 0x00F3E5
		    || (unicode) == 0x00F3E6
		    || (unicode) == 0x00F3E7
		    || (unicode) == 0x00F3E8
		    || (unicode) == 0x00F3E9
		    || (unicode) == 0x00F3EA
		    || (unicode) == 0x00F3EB
		    || (unicode) == 0x00F3EC
		    || (unicode) == 0x00F3ED
		    || (unicode) == 0x00F3EE
		    || (unicode) == 0x00F3EF
		    || (unicode) == 0x00F3F0
		    || (unicode) == 0x00F400
		    || (unicode) == 0x00F401
		    || (unicode) == 0x00F402
		    || (unicode) == 0x00F403
		    || (unicode) == 0x00F404
		    || (unicode) == 0x00F405
		    || (unicode) == 0x00F406
		    || (unicode) == 0x00F407
		    || (unicode) == 0x00F408
		    || (unicode) == 0x00F409
		    || (unicode) == 0x00F40A
		    || (unicode) == 0x00F40B
		    || (unicode) == 0x00F40C
		    || (unicode) == 0x00F40D
		    || (unicode) == 0x00F40E
		    || (unicode) == 0x00F40F
		    || (unicode) == 0x00F410
		    || (unicode) == 0x00F411
		    || (unicode) == 0x00F412
		    || (unicode) == 0x00F413
		    || (unicode) == 0x00F414
		    || (unicode) == 0x00F415
		    || (unicode) == 0x00F416
		    || (unicode) == 0x00F417
		    || (unicode) == 0x00F418
		    || (unicode) == 0x00F419
		    || (unicode) == 0x00F41A
		    || (unicode) == 0x00F41B
		    || (unicode) == 0x00F41C
		    || (unicode) == 0x00F41D
		    || (unicode) == 0x00F41E
		    || (unicode) == 0x00F41F
		    || (unicode) == 0x00F420
		    || (unicode) == 0x00F421
		    || (unicode) == 0x00F422
		    || (unicode) == 0x00F423
		    || (unicode) == 0x00F424
		    || (unicode) == 0x00F425
		    || (unicode) == 0x00F426
		    || (unicode) == 0x00F427
		    || (unicode) == 0x00F428
		    || (unicode) == 0x00F429
		    || (unicode) == 0x00F42A
		    || (unicode) == 0x00F42B
		    || (unicode) == 0x00F42C
		    || (unicode) == 0x00F42D
		    || (unicode) == 0x00F42E
		    || (unicode) == 0x00F42F
		    || (unicode) == 0x00F430
		    || (unicode) == 0x00F431
		    || (unicode) == 0x00F432
		    || (unicode) == 0x00F433
		    || (unicode) == 0x00F434
		    || (unicode) == 0x00F435
		    || (unicode) == 0x00F436
		    || (unicode) == 0x00F437
		    || (unicode) == 0x00F438
		    || (unicode) == 0x00F439
		    || (unicode) == 0x00F43A
		    || (unicode) == 0x00F43B
		    || (unicode) == 0x00F43C
		    || (unicode) == 0x00F43D
		    || (unicode) == 0x00F43E
		    || (unicode) == 0x00F440
		    || (unicode) == 0x00F442
		    || (unicode) == 0x00F443
		    || (unicode) == 0x00F444
		    || (unicode) == 0x00F445
		    || (unicode) == 0x00F446
		    || (unicode) == 0x00F447
		    || (unicode) == 0x00F448
		    || (unicode) == 0x00F449
		    || (unicode) == 0x00F44A
		    || (unicode) == 0x00F44B
		    || (unicode) == 0x00F44C
		    || (unicode) == 0x00F44D
		    || (unicode) == 0x00F44E
		    || (unicode) == 0x00F44F
		    || (unicode) == 0x00F450
		    || (unicode) == 0x00F451
		    || (unicode) == 0x00F452
		    || (unicode) == 0x00F453
		    || (unicode) == 0x00F454
		    || (unicode) == 0x00F455
		    || (unicode) == 0x00F456
		    || (unicode) == 0x00F457
		    || (unicode) == 0x00F458
		    || (unicode) == 0x00F459
		    || (unicode) == 0x00F45A
		    || (unicode) == 0x00F45B
		    || (unicode) == 0x00F45C
		    || (unicode) == 0x00F45D
		    || (unicode) == 0x00F45E
		    || (unicode) == 0x00F45F
		    || (unicode) == 0x00F460
		    || (unicode) == 0x00F461
		    || (unicode) == 0x00F462
		    || (unicode) == 0x00F463
		    || (unicode) == 0x00F464
		    || (unicode) == 0x00F465
		    || (unicode) == 0x00F466
		    || (unicode) == 0x00F467
		    || (unicode) == 0x00F468
		    || (unicode) == 0x00F469
		    || (unicode) == 0x00F46A
		    || (unicode) == 0x00F46B
		    || (unicode) == 0x00F46C
		    || (unicode) == 0x00F46D
		    || (unicode) == 0x00F46E
		    || (unicode) == 0x00F46F
		    || (unicode) == 0x00F470
		    || (unicode) == 0x00F471
		    || (unicode) == 0x00F472
		    || (unicode) == 0x00F473
		    || (unicode) == 0x00F474
		    || (unicode) == 0x00F475
		    || (unicode) == 0x00F476
		    || (unicode) == 0x00F477
		    || (unicode) == 0x00F478
		    || (unicode) == 0x00F479
		    || (unicode) == 0x00F47A
		    || (unicode) == 0x00F47B
		    || (unicode) == 0x00F47C
		    || (unicode) == 0x00F47D
		    || (unicode) == 0x00F47E
		    || (unicode) == 0x00F47F
		    || (unicode) == 0x00F480
		    || (unicode) == 0x00F481
		    || (unicode) == 0x00F482
		    || (unicode) == 0x00F483
		    || (unicode) == 0x00F484
		    || (unicode) == 0x00F485
		    || (unicode) == 0x00F486
		    || (unicode) == 0x00F487
		    || (unicode) == 0x00F488
		    || (unicode) == 0x00F489
		    || (unicode) == 0x00F48A
		    || (unicode) == 0x00F48B
		    || (unicode) == 0x00F48C
		    || (unicode) == 0x00F48D
		    || (unicode) == 0x00F48E
		    || (unicode) == 0x00F48F
		    || (unicode) == 0x00F490
		    || (unicode) == 0x00F491
		    || (unicode) == 0x00F492
		    || (unicode) == 0x00F493
		    || (unicode) == 0x00F494
		    || (unicode) == 0x00F495
		    || (unicode) == 0x00F496
		    || (unicode) == 0x00F497
		    || (unicode) == 0x00F498
		    || (unicode) == 0x00F499
		    || (unicode) == 0x00F49A
		    || (unicode) == 0x00F49B
		    || (unicode) == 0x00F49C
		    || (unicode) == 0x00F49D
		    || (unicode) == 0x00F49E
		    || (unicode) == 0x00F49F
		    || (unicode) == 0x00F4A0
		    || (unicode) == 0x00F4A1
		    || (unicode) == 0x00F4A2
		    || (unicode) == 0x00F4A3
		    || (unicode) == 0x00F4A4
		    || (unicode) == 0x00F4A5
		    || (unicode) == 0x00F4A6
		    || (unicode) == 0x00F4A7
		    || (unicode) == 0x00F4A8
		    || (unicode) == 0x00F4A9
		    || (unicode) == 0x00F4AA
		    || (unicode) == 0x00F4AB
		    || (unicode) == 0x00F4AC
		    || (unicode) == 0x00F4AD
		    || (unicode) == 0x00F4AE
		    || (unicode) == 0x00F4AF
		    || (unicode) == 0x00F4B0
		    || (unicode) == 0x00F4B1
		    || (unicode) == 0x00F4B2
		    || (unicode) == 0x00F4B3
		    || (unicode) == 0x00F4B4
		    || (unicode) == 0x00F4B5
		    || (unicode) == 0x00F4B6
		    || (unicode) == 0x00F4B7
		    || (unicode) == 0x00F4B8
		    || (unicode) == 0x00F4B9
		    || (unicode) == 0x00F4BA
		    || (unicode) == 0x00F4BB
		    || (unicode) == 0x00F4BC
		    || (unicode) == 0x00F4BD
		    || (unicode) == 0x00F4BE
		    || (unicode) == 0x00F4BF
		    || (unicode) == 0x00F4C0
		    || (unicode) == 0x00F4C1
		    || (unicode) == 0x00F4C2
		    || (unicode) == 0x00F4C3
		    || (unicode) == 0x00F4C4
		    || (unicode) == 0x00F4C5
		    || (unicode) == 0x00F4C6
		    || (unicode) == 0x00F4C7
		    || (unicode) == 0x00F4C8
		    || (unicode) == 0x00F4C9
		    || (unicode) == 0x00F4CA
		    || (unicode) == 0x00F4CB
		    || (unicode) == 0x00F4CC
		    || (unicode) == 0x00F4CD
		    || (unicode) == 0x00F4CE
		    || (unicode) == 0x00F4CF
		    || (unicode) == 0x00F4D0
		    || (unicode) == 0x00F4D1
		    || (unicode) == 0x00F4D2
		    || (unicode) == 0x00F4D3
		    || (unicode) == 0x00F4D4
		    || (unicode) == 0x00F4D5
		    || (unicode) == 0x00F4D6
		    || (unicode) == 0x00F4D7
		    || (unicode) == 0x00F4D8
		    || (unicode) == 0x00F4D9
		    || (unicode) == 0x00F4DA
		    || (unicode) == 0x00F4DB
		    || (unicode) == 0x00F4DC
		    || (unicode) == 0x00F4DD
		    || (unicode) == 0x00F4DE
		    || (unicode) == 0x00F4DF
		    || (unicode) == 0x00F4E0
		    || (unicode) == 0x00F4E1
		    || (unicode) == 0x00F4E2
		    || (unicode) == 0x00F4E3
		    || (unicode) == 0x00F4E4
		    || (unicode) == 0x00F4E5
		    || (unicode) == 0x00F4E6
		    || (unicode) == 0x00F4E7
		    || (unicode) == 0x00F4E8
		    || (unicode) == 0x00F4E9
		    || (unicode) == 0x00F4EA
		    || (unicode) == 0x00F4EB
		    || (unicode) == 0x00F4EC
		    || (unicode) == 0x00F4ED
		    || (unicode) == 0x00F4EE
		    || (unicode) == 0x00F4EF
		    || (unicode) == 0x00F4F0
		    || (unicode) == 0x00F4F1
		    || (unicode) == 0x00F4F2
		    || (unicode) == 0x00F4F3
		    || (unicode) == 0x00F4F4
		    || (unicode) == 0x00F4F5
		    || (unicode) == 0x00F4F6
		    || (unicode) == 0x00F4F7
		    || (unicode) == 0x00F4F9
		    || (unicode) == 0x00F4FA
		    || (unicode) == 0x00F4FB
		    || (unicode) == 0x00F4FC
		    || (unicode) == 0x00F500
		    || (unicode) == 0x00F501
		    || (unicode) == 0x00F502
		    || (unicode) == 0x00F503
		    || (unicode) == 0x00F504
		    || (unicode) == 0x00F505
		    || (unicode) == 0x00F506
		    || (unicode) == 0x00F507
		    || (unicode) == 0x00F508
		    || (unicode) == 0x00F509
		    || (unicode) == 0x00F50A
		    || (unicode) == 0x00F50B
		    || (unicode) == 0x00F50C
		    || (unicode) == 0x00F50D
		    || (unicode) == 0x00F50E
		    || (unicode) == 0x00F50F
		    || (unicode) == 0x00F510
		    || (unicode) == 0x00F511
		    || (unicode) == 0x00F512
		    || (unicode) == 0x00F513
		    || (unicode) == 0x00F514
		    || (unicode) == 0x00F515
		    || (unicode) == 0x00F516
		    || (unicode) == 0x00F517
		    || (unicode) == 0x00F518
		    || (unicode) == 0x00F519
		    || (unicode) == 0x00F51A
		    || (unicode) == 0x00F51B
		    || (unicode) == 0x00F51C
		    || (unicode) == 0x00F51D
		    || (unicode) == 0x00F51E
		    || (unicode) == 0x00F51F
		    || (unicode) == 0x00F520
		    || (unicode) == 0x00F521
		    || (unicode) == 0x00F522
		    || (unicode) == 0x00F523
		    || (unicode) == 0x00F524
		    || (unicode) == 0x00F525
		    || (unicode) == 0x00F526
		    || (unicode) == 0x00F527
		    || (unicode) == 0x00F528
		    || (unicode) == 0x00F529
		    || (unicode) == 0x00F52A
		    || (unicode) == 0x00F52B
		    || (unicode) == 0x00F52C
		    || (unicode) == 0x00F52D
		    || (unicode) == 0x00F52E
		    || (unicode) == 0x00F52F
		    || (unicode) == 0x00F530
		    || (unicode) == 0x00F531
		    || (unicode) == 0x00F532
		    || (unicode) == 0x00F533
		    || (unicode) == 0x00F534
		    || (unicode) == 0x00F535
		    || (unicode) == 0x00F536
		    || (unicode) == 0x00F537
		    || (unicode) == 0x00F538
		    || (unicode) == 0x00F539
		    || (unicode) == 0x00F53A
		    || (unicode) == 0x00F53B
		    || (unicode) == 0x00F53C
		    || (unicode) == 0x00F53D
		    || (unicode) == 0x00F550
		    || (unicode) == 0x00F551
		    || (unicode) == 0x00F552
		    || (unicode) == 0x00F553
		    || (unicode) == 0x00F554
		    || (unicode) == 0x00F555
		    || (unicode) == 0x00F556
		    || (unicode) == 0x00F557
		    || (unicode) == 0x00F558
		    || (unicode) == 0x00F559
		    || (unicode) == 0x00F55A
		    || (unicode) == 0x00F55B
		    || (unicode) == 0x00F55C
		    || (unicode) == 0x00F55D
		    || (unicode) == 0x00F55E
		    || (unicode) == 0x00F55F
		    || (unicode) == 0x00F560
		    || (unicode) == 0x00F561
		    || (unicode) == 0x00F562
		    || (unicode) == 0x00F563
		    || (unicode) == 0x00F564
		    || (unicode) == 0x00F565
		    || (unicode) == 0x00F566
		    || (unicode) == 0x00F567
		    || (unicode) == 0x00F5FB
		    || (unicode) == 0x00F5FC
		    || (unicode) == 0x00F5FD
		    || (unicode) == 0x00F5FE
		    || (unicode) == 0x00F5FF
		    || (unicode) == 0x00F600
		    || (unicode) == 0x00F601
		    || (unicode) == 0x00F602
		    || (unicode) == 0x00F603
		    || (unicode) == 0x00F604
		    || (unicode) == 0x00F605
		    || (unicode) == 0x00F606
		    || (unicode) == 0x00F607
		    || (unicode) == 0x00F608
		    || (unicode) == 0x00F609
		    || (unicode) == 0x00F60A
		    || (unicode) == 0x00F60B
		    || (unicode) == 0x00F60C
		    || (unicode) == 0x00F60D
		    || (unicode) == 0x00F60E
		    || (unicode) == 0x00F60F
		    || (unicode) == 0x00F610
		    || (unicode) == 0x00F611
		    || (unicode) == 0x00F612
		    || (unicode) == 0x00F613
		    || (unicode) == 0x00F614
		    || (unicode) == 0x00F615
		    || (unicode) == 0x00F616
		    || (unicode) == 0x00F617
		    || (unicode) == 0x00F618
		    || (unicode) == 0x00F619
		    || (unicode) == 0x00F61A
		    || (unicode) == 0x00F61B
		    || (unicode) == 0x00F61C
		    || (unicode) == 0x00F61D
		    || (unicode) == 0x00F61E
		    || (unicode) == 0x00F61F
		    || (unicode) == 0x00F620
		    || (unicode) == 0x00F621
		    || (unicode) == 0x00F622
		    || (unicode) == 0x00F623
		    || (unicode) == 0x00F624
		    || (unicode) == 0x00F625
		    || (unicode) == 0x00F626
		    || (unicode) == 0x00F627
		    || (unicode) == 0x00F628
		    || (unicode) == 0x00F629
		    || (unicode) == 0x00F62A
		    || (unicode) == 0x00F62B
		    || (unicode) == 0x00F62C
		    || (unicode) == 0x00F62D
		    || (unicode) == 0x00F62E
		    || (unicode) == 0x00F62F
		    || (unicode) == 0x00F630
		    || (unicode) == 0x00F631
		    || (unicode) == 0x00F632
		    || (unicode) == 0x00F633
		    || (unicode) == 0x00F634
		    || (unicode) == 0x00F635
		    || (unicode) == 0x00F636
		    || (unicode) == 0x00F637
		    || (unicode) == 0x00F638
		    || (unicode) == 0x00F639
		    || (unicode) == 0x00F63A
		    || (unicode) == 0x00F63B
		    || (unicode) == 0x00F63C
		    || (unicode) == 0x00F63D
		    || (unicode) == 0x00F63E
		    || (unicode) == 0x00F63F
		    || (unicode) == 0x00F640
		    || (unicode) == 0x00F645
		    || (unicode) == 0x00F646
		    || (unicode) == 0x00F647
		    || (unicode) == 0x00F648
		    || (unicode) == 0x00F649
		    || (unicode) == 0x00F64A
		    || (unicode) == 0x00F64B
		    || (unicode) == 0x00F64C
		    || (unicode) == 0x00F64D
		    || (unicode) == 0x00F64E
		    || (unicode) == 0x00F64F
		    || (unicode) == 0x00F680
		    || (unicode) == 0x00F681
		    || (unicode) == 0x00F682
		    || (unicode) == 0x00F683
		    || (unicode) == 0x00F684
		    || (unicode) == 0x00F685
		    || (unicode) == 0x00F686
		    || (unicode) == 0x00F687
		    || (unicode) == 0x00F688
		    || (unicode) == 0x00F689
		    || (unicode) == 0x00F68A
		    || (unicode) == 0x00F68B
		    || (unicode) == 0x00F68C
		    || (unicode) == 0x00F68D
		    || (unicode) == 0x00F68E
		    || (unicode) == 0x00F68F
		    || (unicode) == 0x00F690
		    || (unicode) == 0x00F691
		    || (unicode) == 0x00F692
		    || (unicode) == 0x00F693
		    || (unicode) == 0x00F694
		    || (unicode) == 0x00F695
		    || (unicode) == 0x00F696
		    || (unicode) == 0x00F697
		    || (unicode) == 0x00F698
		    || (unicode) == 0x00F699
		    || (unicode) == 0x00F69A
		    || (unicode) == 0x00F69B
		    || (unicode) == 0x00F69C
		    || (unicode) == 0x00F69D
		    || (unicode) == 0x00F69E
		    || (unicode) == 0x00F69F
		    || (unicode) == 0x00F6A0
		    || (unicode) == 0x00F6A1
		    || (unicode) == 0x00F6A2
		    || (unicode) == 0x00F6A3
		    || (unicode) == 0x00F6A4
		    || (unicode) == 0x00F6A5
		    || (unicode) == 0x00F6A6
		    || (unicode) == 0x00F6A7
		    || (unicode) == 0x00F6A8
		    || (unicode) == 0x00F6A9
		    || (unicode) == 0x00F6AA
		    || (unicode) == 0x00F6AB
		    || (unicode) == 0x00F6AC
		    || (unicode) == 0x00F6AD
		    || (unicode) == 0x00F6AE
		    || (unicode) == 0x00F6AF
		    || (unicode) == 0x00F6B0
		    || (unicode) == 0x00F6B1
		    || (unicode) == 0x00F6B2
		    || (unicode) == 0x00F6B3
		    || (unicode) == 0x00F6B4
		    || (unicode) == 0x00F6B5
		    || (unicode) == 0x00F6B6
		    || (unicode) == 0x00F6B7
		    || (unicode) == 0x00F6B8
		    || (unicode) == 0x00F6B9
		    || (unicode) == 0x00F6BA
		    || (unicode) == 0x00F6BB
		    || (unicode) == 0x00F6BC
		    || (unicode) == 0x00F6BD
		    || (unicode) == 0x00F6BE
		    || (unicode) == 0x00F6BF
		    || (unicode) == 0x00F6C0
		    || (unicode) == 0x00F6C1
		    || (unicode) == 0x00F6C2
		    || (unicode) == 0x00F6C3
		    || (unicode) == 0x00F6C4
		    || (unicode) == 0x00F6C5;
	}

	/**
	 * Formats emoji unicode to support font rendering by recalculating each
	 * emojicode so it makes 2 symbols in sum.
	 * @param input String to process.
	 * @return Formatted string.
	 */
	public static String render(String input) {
		// Null is rejected before any work is done. No partial output is built and replaceInText
		// is not called.
		if (input == null) {
			// Callers that may hold a null string must check it first or handle this unchecked
			// exception.
			throw new IllegalArgumentException("String input cannot be NULL.");
		}
		// The builder grows as needed. The output length equals the length of the replaceInText
		// result plus one for every char that gets expanded, since each such char becomes two.
		StringBuilder out = new StringBuilder();
		// Holds the matched char widened to int. It is overwritten on each expansion and carries
		// nothing from one iteration to the next.
		int value = 0;
		// Will hold the leading surrogate, 0xD800 plus the bits of value above the lowest ten.
		int high = 0;
		// Will hold the trailing surrogate, 0xDC00 plus the lowest ten bits of value.
		int low = 0;
		// Only the result of EmoticonHelper.replaceInText is scanned, not the raw input. The scan
		// works on UTF-16 units, so a char is judged on its own and never together with a
		// neighbouring surrogate.
		char[] chars = EmoticonHelper.replaceInText(input).toCharArray();
		// Each char is visited once, in order, with no lookahead or lookbehind. Runtime is linear
		// in the length of the text, multiplied by the length of the comparison chain in
		// isOffsetEmoji.
		for (int i = 0; i < chars.length; i++) {
			// The char is widened to int for the lookup. Only chars in isOffsetEmoji's list are
			// expanded; every other char goes to the else branch.
			if (isOffsetEmoji(chars[i])) {
				// Expand the offset code into a surrogate pair in the 0x1Fxxx plane
				value = chars[i];
				// UTF-16 high-surrogate formula applied to a value that already has 0x10000 taken
				// off. For 0xF600, 0xF600 >> 10 = 0x3D, giving 0xD83D. Across the listed range
				// 0xF004 to 0xF6C5 the shift gives 0x3C or 0x3D, so high is 0xD83C or 0xD83D, both
				// valid high surrogates.
				high = 0xD800 + (value >> 10);
				// The lowest ten bits give the trailing surrogate: 0xF600 & 0x3FF = 0x200, so low
				// = 0xDE00. Decoding 0xD83D 0xDE00 gives 0x10000 + (0x3D << 10) + 0x200 = 0x1F600,
				// the matching entry in isEmoji.
				low = 0xDC00 + (value & 0x3FF);
				// The casts are needed because append(int) would write decimal digits instead of a
				// character. High must come before low: UTF-16 decodes a pair only in that order,
				// and reversed it would be read as two unpaired surrogates.
				out.append((char) high).append((char) low);
			} else {
				// Every other char, including surrogate halves already in the text, is copied as
				// is, so the text that is not expanded keeps its order and content.
				out.append(chars[i]);
			}
		}
		// Example: if replaceInText yields 'a' followed by char 0xF600, the result is 'a', 0xD83D,
		// 0xDE00, three chars long, and codePointAt(1) on it returns 0x1F600.
		return out.toString();
	}
}
