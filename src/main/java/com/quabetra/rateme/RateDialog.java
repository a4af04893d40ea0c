/*
 * Builds a rating dialog from options held in its fragment arguments. RateDialogBuilder writes
 * each option into a Bundle under the keys below, and onCreateDialog reads them back to color and
 * show parts of a custom title and body. Rating sends the user to the store, and both rating and
 * declining call RateMeHelper.neverAgain so the dialog is not offered again. The close button only
 * dismisses.
 */
package com.quabetra.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quabetra.ids.ResourceIds.Drawables;
import com.quabetra.ids.ResourceIds.Layouts;
import com.quabetra.ids.ResourceIds.Strings;
import com.quabetra.ids.ResourceIds.Views;

/**
 * Asks the user to rate the app on its store page. Built with RateDialogBuilder; the options
 * travel in the fragment's arguments, so they outlive a re-creation.
 */
public class RateDialog extends DialogFragment {
	/**
	 * The builder and onCreateDialog share these Bundle keys. An option that was never set reads
	 * as 0 or false, so its color is fully transparent and its button hidden.
	 */
	private static final String SHOW_SHARE = "show_share";
	private static final String SHOW_OK = "show_ok";
	private static final String TITLE_BACKGROUND = "title_background";
	private static final String DIALOG_COLOR = "dialog_color";
	private static final String TEXT_COLOR = "text_color";
	private static final String TITLE_TEXT_COLOR = "title_text_color";
	private static final String RATING_BAR_COLOR = "rating_bar_color";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments are read below without a null check, so the dialog must be created through
		// RateDialogBuilder.build.
		final Bundle options = getArguments();
		final Context context = getActivity();
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflated without a parent because the AlertDialog attaches it as its custom title.
		View titleView = inflater.inflate(Layouts.rateme_dialog_title, null);
		titleView.setBackgroundColor(options.getInt(TITLE_BACKGROUND));
		((ImageView) titleView.findViewById(Views.icon)).setImageResource(Drawables.ic_launcher);
		TextView title = (TextView) titleView.findViewById(Views.title);
		title.setText(Strings.rateme_title);
		title.setTextColor(options.getInt(TITLE_TEXT_COLOR));
		View shareButton = titleView.findViewById(Views.buttonShare);
		shareButton.setVisibility(options.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// The shared text is the store web link for the running app's package, so it
				// follows whichever app shows the dialog.
				share.putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=" + context.getPackageName());
				startActivity(Intent.createChooser(share, "Share Via"));
			}
		});
		titleView.findViewById(Views.buttonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		View body = inflater.inflate(Layouts.rateme_dialog_message, null);
		body.setBackgroundColor(options.getInt(DIALOG_COLOR));
		TextView message = (TextView) body.findViewById(Views.phraseCenter);
		message.setText(Strings.rateme_message);
		message.setTextColor(options.getInt(TEXT_COLOR));
		RatingBar ratingBar = (RatingBar) body.findViewById(Views.ratingBar);
		ratingBar.setProgressTintList(ColorStateList.valueOf(options.getInt(RATING_BAR_COLOR)));
		final Button rateButton = (Button) body.findViewById(Views.buttonRateMe);
		rateButton.setText(Strings.rateme);
		// Without the OK button option, rate shows only once a star is chosen.
		rateButton.setVisibility(options.getBoolean(SHOW_OK) ? View.VISIBLE : View.GONE);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
				// Any rating change shows the button, even one not made by the user, and nothing
				// hides it again while the dialog is open.
				rateButton.setVisibility(View.VISIBLE);
			}
		});
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
				// Recording the choice as done makes RateMeHelper.shouldShowRateDialog return
				// false from now on, whatever the launch count.
				RateMeHelper.neverAgain(context);
				dismiss();
			}
		});
		Button thanksButton = (Button) body.findViewById(Views.buttonThanks);
		thanksButton.setText(Strings.rateme_no_thanks);
		thanksButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RateMeHelper.neverAgain(context);
				dismiss();
			}
		});

		// The custom title carries the icon, title, share and close controls; the body carries the
		// message, the rating bar and both buttons.
		return new AlertDialog.Builder(context).setCustomTitle(titleView).setView(body).create();
	}

	/**
	 * Each setter stores one option and returns the builder for chaining; build gives the
	 * collected Bundle to a new RateDialog as its arguments.
	 */
	public static class RateDialogBuilder {
		private final Bundle options = new Bundle();

		public RateDialogBuilder(Context context) {
		}

		public RateDialogBuilder setShowShareButton(boolean show) {
			options.putBoolean(SHOW_SHARE, show);
			return this;
		}

		public RateDialogBuilder setShowOkButton(boolean show) {
			options.putBoolean(SHOW_OK, show);
			return this;
		}

		public RateDialogBuilder setTitleBackgroundColor(int color) {
			options.putInt(TITLE_BACKGROUND, color);
			return this;
		}

		public RateDialogBuilder setDialogColor(int color) {
			options.putInt(DIALOG_COLOR, color);
			return this;
		}

		public RateDialogBuilder setTextColor(int color) {
			options.putInt(TEXT_COLOR, color);
			return this;
		}

		public RateDialogBuilder setTitleTextColor(int color) {
			options.putInt(TITLE_TEXT_COLOR, color);
			return this;
		}

		public RateDialogBuilder setRatingBarColor(int color) {
			options.putInt(RATING_BAR_COLOR, color);
			return this;
		}

		public RateDialog build() {
			RateDialog dialog = new RateDialog();
			dialog.setArguments(options);
			return dialog;
		}
	}
}
