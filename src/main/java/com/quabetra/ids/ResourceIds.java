package com.quabetra.ids;

/**
 * The Class ResourceIds.
 */
public final class ResourceIds
{

	/**
	 * The Class Layouts.
	 */
	public static final class Layouts
	{
		
		/** The feedback_dialog_message. */
		public static final int feedback_dialog_message = 2130903076;
		
		/** The feedback_dialog_title. */
		public static final int feedback_dialog_title = 2130903077;
		
		/** The rateme_dialog_message. */
		public static final int rateme_dialog_message = 2130903081;
		
		/** The rateme_dialog_title. */
		public static final int rateme_dialog_title = 2130903082;
		/**
		 * The activty_main
		 */
		public static final int activty_main = 2130903074;
	}

	/**
	 * The Class Views.
	 */
	public static final class Views
	{
		
		/** The confirm dialog title. */
		public static final int confirmDialogTitle = 2131296380;
		
		/** The button yes. */
		public static final int buttonYes = 2131296379;
		
		/** The button cancel. */
		public static final int buttonCancel = 2131296378;
		
		/** The phrase mail. */
		public static final int phraseMail = 2131296377;
		
		/** The phrase center. */
		public static final int phraseCenter = 2131296399;
		
		/** The button thanks. */
		public static final int buttonThanks = 2131296402;
		
		/** The button rateme. */
		public static final int buttonRateMe = 2131296401;
		
		/** The rating bar. */
		public static final int ratingBar = 2131296400;
		
		/** The button close. */
		public static final int buttonClose = 2131296403;
		
		
		/** The linear. */
		public static final int Linear = 2131296397;
		
		/** The linear mail. */
		public static final int LinearMail = 2131296376;
		
		/** The icon. */
		public static final int icon = 2131296302;
		
		/** The title. */
		public static final int title = 2131296303;
		
		/** The picture. */
		public static final int picture = 2131296398;
		
		/** The button share. */
		public static final int buttonShare = 2131296404;
		

	}

	/**
	 * The Class Strings.
	 */
	public static final class Strings
	{

		/** The rateme message_confirm_dialog. */
		public static final int rateme_message_confirm_dialog = 2131165190;
		
		/** The rateme title activity_dialog. */
		public static final int rateme_title_activity_dialog = 2131165188;
		
		/** The rateme_no_thanks. */
		public static final int rateme_no_thanks = 2131165189;
		
		/** The rateme_message. */
		public static final int rateme_message = 2131165186;
		
		/** The app_name. */
		public static final int app_name = 2131165184;
		
		/** The rateme subject_email. */
		public static final int rateme_subject_email = 2131165191;
		
		/** The rateme_title. */
		public static final int rateme_title = 2131165187;
		
		/** The rateme. */
		public static final int rateme = 2131165185;
			

	}
	
	/**
	* The Class Drawables.
	*/
	public static final class Drawables
	{
		
		/** The customshape. */
		public static final int customshape = 2130837593;
		
		/** The itemselected. */
		public static final int itemselected = 2130837723;
		
		/** The selector. */
		public static final int selector = 2130837763;
		
		/** The ic_action_cancel. */
		public static final int ic_action_cancel = 2130837720;
		
		/** The ic_action_share. */
		public static final int ic_action_share = 2130837721;
		
		/** the ic_launcher*/
		public static final int ic_launcher = 2130837722;
		
	}

}
