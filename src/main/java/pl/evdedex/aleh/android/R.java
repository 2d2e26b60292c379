package pl.evdedex.aleh.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a AppTheme.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #AppTheme_progressBarStyle pl.evdedex.aleh.android:progressBarStyle}</code></td><td></td></tr>
		 * </table>
		 * @see #AppTheme_progressBarStyle
		 */
		public static final int[] AppTheme = {
			0x7f010000
		};
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#progressBarStyle}
		 * attribute's value can be found in the {@link #AppTheme} array.
		 * @attr name pl.evdedex.aleh.android:progressBarStyle
		 */
		public static final int AppTheme_progressBarStyle = 0;
		/**
		 * Attributes that can be used with a CoverGridView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #CoverGridView_android_horizontalSpacing android:horizontalSpacing}</code></td><td></td></tr>
		 * <tr><td><code>{@link #CoverGridView_android_verticalSpacing android:verticalSpacing}</code></td><td></td></tr>
		 * </table>
		 * @see #CoverGridView_android_horizontalSpacing
		 * @see #CoverGridView_android_verticalSpacing
		 */
		public static final int[] CoverGridView = {
			0x01010114, 0x01010115
		};
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#horizontalSpacing}
		 * attribute's value can be found in the {@link #CoverGridView} array.
		 */
		public static final int CoverGridView_android_horizontalSpacing = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#verticalSpacing}
		 * attribute's value can be found in the {@link #CoverGridView} array.
		 */
		public static final int CoverGridView_android_verticalSpacing = 1;
		/**
		 * Attributes that can be used with a CoverTextView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #CoverTextView_darkColor pl.evdedex.aleh.android:darkColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #CoverTextView_defaultColor pl.evdedex.aleh.android:defaultColor}</code></td><td></td></tr>
		 * <tr><td><code>{@link #CoverTextView_font pl.evdedex.aleh.android:font}</code></td><td></td></tr>
		 * <tr><td><code>{@link #CoverTextView_highlightColor pl.evdedex.aleh.android:highlightColor}</code></td><td></td></tr>
		 * </table>
		 * @see #CoverTextView_darkColor
		 * @see #CoverTextView_defaultColor
		 * @see #CoverTextView_font
		 * @see #CoverTextView_highlightColor
		 */
		public static final int[] CoverTextView = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
		};
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#darkColor}
		 * attribute's value can be found in the {@link #CoverTextView} array.
		 * @attr name pl.evdedex.aleh.android:darkColor
		 */
		public static final int CoverTextView_darkColor = 3;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#defaultColor}
		 * attribute's value can be found in the {@link #CoverTextView} array.
		 * @attr name pl.evdedex.aleh.android:defaultColor
		 */
		public static final int CoverTextView_defaultColor = 1;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#font}
		 * attribute's value can be found in the {@link #CoverTextView} array.
		 * @attr name pl.evdedex.aleh.android:font
		 */
		public static final int CoverTextView_font = 0;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#highlightColor}
		 * attribute's value can be found in the {@link #CoverTextView} array.
		 * @attr name pl.evdedex.aleh.android:highlightColor
		 */
		public static final int CoverTextView_highlightColor = 2;
		/**
		 * Attributes that can be used with a CoverView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #CoverView_selector pl.evdedex.aleh.android:selector}</code></td><td></td></tr>
		 * </table>
		 * @see #CoverView_selector
		 */
		public static final int[] CoverView = {
			0x7f010001
		};
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#selector}
		 * attribute's value can be found in the {@link #CoverView} array.
		 * @attr name pl.evdedex.aleh.android:selector
		 */
		public static final int CoverView_selector = 0;
		/**
		 * Attributes that can be used with a ProgressBar.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #ProgressBar_indeterminate pl.evdedex.aleh.android:indeterminate}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_indeterminateBehavior pl.evdedex.aleh.android:indeterminateBehavior}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_indeterminateDrawable pl.evdedex.aleh.android:indeterminateDrawable}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_indeterminateDuration pl.evdedex.aleh.android:indeterminateDuration}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_indeterminateOnly pl.evdedex.aleh.android:indeterminateOnly}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_interpolator pl.evdedex.aleh.android:interpolator}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_max pl.evdedex.aleh.android:max}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_maxHeight pl.evdedex.aleh.android:maxHeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_maxWidth pl.evdedex.aleh.android:maxWidth}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_minHeight pl.evdedex.aleh.android:minHeight}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_minWidth pl.evdedex.aleh.android:minWidth}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_mirrorForRtl pl.evdedex.aleh.android:mirrorForRtl}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_progress pl.evdedex.aleh.android:progress}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_progressDrawable pl.evdedex.aleh.android:progressDrawable}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ProgressBar_secondaryProgress pl.evdedex.aleh.android:secondaryProgress}</code></td><td></td></tr>
		 * </table>
		 * @see #ProgressBar_indeterminate
		 * @see #ProgressBar_indeterminateBehavior
		 * @see #ProgressBar_indeterminateDrawable
		 * @see #ProgressBar_indeterminateDuration
		 * @see #ProgressBar_indeterminateOnly
		 * @see #ProgressBar_interpolator
		 * @see #ProgressBar_max
		 * @see #ProgressBar_maxHeight
		 * @see #ProgressBar_maxWidth
		 * @see #ProgressBar_minHeight
		 * @see #ProgressBar_minWidth
		 * @see #ProgressBar_mirrorForRtl
		 * @see #ProgressBar_progress
		 * @see #ProgressBar_progressDrawable
		 * @see #ProgressBar_secondaryProgress
		 */
		public static final int[] ProgressBar = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013, 0x7f010014
		};
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#indeterminate}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:indeterminate
		 */
		public static final int ProgressBar_indeterminate = 3;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#indeterminateBehavior}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:indeterminateBehavior
		 */
		public static final int ProgressBar_indeterminateBehavior = 8;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#indeterminateDrawable}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:indeterminateDrawable
		 */
		public static final int ProgressBar_indeterminateDrawable = 5;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#indeterminateDuration}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:indeterminateDuration
		 */
		public static final int ProgressBar_indeterminateDuration = 7;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#indeterminateOnly}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:indeterminateOnly
		 */
		public static final int ProgressBar_indeterminateOnly = 4;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#interpolator}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:interpolator
		 */
		public static final int ProgressBar_interpolator = 13;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#max}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:max
		 */
		public static final int ProgressBar_max = 0;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#maxHeight}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:maxHeight
		 */
		public static final int ProgressBar_maxHeight = 12;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#maxWidth}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:maxWidth
		 */
		public static final int ProgressBar_maxWidth = 10;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#minHeight}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:minHeight
		 */
		public static final int ProgressBar_minHeight = 11;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#minWidth}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:minWidth
		 */
		public static final int ProgressBar_minWidth = 9;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#mirrorForRtl}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:mirrorForRtl
		 */
		public static final int ProgressBar_mirrorForRtl = 14;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#progress}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:progress
		 */
		public static final int ProgressBar_progress = 1;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#progressDrawable}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:progressDrawable
		 */
		public static final int ProgressBar_progressDrawable = 6;
		/**
		 * <p>This symbol is the offset where the {@link pl.evdedex.aleh.android.R.attr#secondaryProgress}
		 * attribute's value can be found in the {@link #ProgressBar} array.
		 * @attr name pl.evdedex.aleh.android:secondaryProgress
		 */
		public static final int ProgressBar_secondaryProgress = 2;
	};
}
