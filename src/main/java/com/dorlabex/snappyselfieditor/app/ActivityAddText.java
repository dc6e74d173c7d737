/*
 * Lets the user type text, style it on a preview TextView (font from the assets fonts folder, text
 * colour, background colour, shadow, size and opacity) and, on done, render that preview into the
 * static resultBitmap before finishing with RESULT_OK. onCreate binds the views, wires one click
 * listener per tool button and fills the three horizontal lists. Each picker button shows its own
 * list or the seek bar and hides the rest, so one control panel is visible at a time. The size and
 * opacity tools share a single SeekBar and each installs its own listener when tapped, so the last
 * tool chosen decides what dragging changes.
 */
package com.dorlabex.snappyselfieditor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import adapters.BackColorAdapter;
import adapters.FontAdapter;
import adapters.TextColorAdapter;

import java.io.IOException;

public class ActivityAddText extends AppCompatActivity
{
	/**
	 * Set only by the done button, from the preview as rendered at that moment; being static, it
	 * stays reachable after this activity finishes.
	 */
	public static Bitmap		resultBitmap;
	EditText		textInput;
	TextView		textPreview;
	HorizontalListView	fontList;
	ImageView fontButton, textColorButton, shadowButton, shadowOffButton, textBackButton, sizeButton, opacityButton, doneButton, closeButton, saveTextButton;
	String 		enteredText;
	/**
	 * Shared by both colour lists' click listeners, which index this field when an item is tapped
	 * rather than holding on to an array of their own.
	 */
	public int[] colors;
	/**
	 * Asset-relative font paths once loadFonts has prefixed them; the font adapter and the click
	 * listener both index this same array by list position.
	 */
	public String[] fontPaths;
	ScrollView scrollView;
	SeekBar seekBar;
	HorizontalListView textColorList, textBackColorList;
	RelativeLayout listContainer;
	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current laid-out size, painting the
	 * view's background first or plain white when it has none, so transparent areas come out
	 * opaque. The view must already be measured, because Bitmap.createBitmap throws on a zero
	 * width or height.
	 */
	private Bitmap captureView(View view)
	{
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return bitmap;
	}
	/**
	 * Hides the soft keyboard using the window token of the focused view; when nothing has focus,
	 * a fresh View stands in so the call never dereferences null.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View currentFocuedView = activity.getCurrentFocus();
		if (currentFocuedView == null) {
			currentFocuedView = new View(activity);
		}
		inputManager.hideSoftInputFromWindow(
				currentFocuedView.getWindowToken(), 0);

	}
	public void loadFonts()
	{
		try
		{
			// Returns bare file names inside the fonts folder, so each is prefixed below to form a
			// path createFromAsset accepts, e.g. a.ttf becomes fonts/a.ttf.
			fontPaths = getAssets().list("fonts");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		for (int i = 0; i< fontPaths.length ; i++)
		{
			fontPaths[i] = "fonts/"+fontPaths[i];
			FontAdapter fontAdapter=new FontAdapter(ActivityAddText.this,fontPaths);
			fontList.setAdapter(fontAdapter);
			fontList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// The typeface is loaded from assets on every tap, using the prefixed path at
					// the tapped position.
					Typeface typeFace = Typeface.createFromAsset(getAssets(),fontPaths[position]);
					textPreview.setTypeface(typeFace);
				}
			});
		}
	}
	public void loadTextColors()
	{
		 // Reads the textcolor resource into the shared field; loadTextBackColors reads the same
		 // resource into the same field, so both lists end up holding equal values.
		 colors=getResources().getIntArray(R.array.textcolor);
		  Log.d("clr",""+colors.length);
		TextColorAdapter textColorAdapter=new TextColorAdapter(ActivityAddText.this,colors);
		textColorList.setAdapter(textColorAdapter);
		textColorList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
                // The colour is looked up at tap time, so position n applies the nth entry of
                // whatever array colors holds at that moment.
                textPreview.setTextColor(colors[position]);
			}
		});
	}
	public void loadTextBackColors()
	{
		colors=getResources().getIntArray(R.array.textcolor);
		Log.d("clr",""+colors.length);
		BackColorAdapter backColorAdapter=new BackColorAdapter(ActivityAddText.this,colors);
		textBackColorList.setAdapter(backColorAdapter);
		textBackColorList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Changes only the preview's background; the chosen text colour is left as it was.
				textPreview.setBackgroundColor(colors[position]);
			}
		});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_addtext);

		saveTextButton=(ImageView)findViewById(R.id.ivsavetext);
		closeButton=(ImageView)findViewById(R.id.ivclose);
		doneButton=(ImageView)findViewById(R.id.ivdone);
		textInput=(EditText)findViewById(R.id.ettextadd);
		textPreview=(TextView)findViewById(R.id.tvshow);
		fontButton=(ImageView)findViewById(R.id.ivfont);
		textColorButton=(ImageView)findViewById(R.id.ivtxtcolor);
		shadowButton=(ImageView)findViewById(R.id.ivshadow);
		shadowOffButton=(ImageView)findViewById(R.id.ivshadow2);
		textBackButton=(ImageView)findViewById(R.id.ivtextback);
		sizeButton=(ImageView)findViewById(R.id.ivsetsize);
		opacityButton=(ImageView)findViewById(R.id.ivopacity);
		fontList=(HorizontalListView)findViewById(R.id.lvfont);
		textColorList=(HorizontalListView)findViewById(R.id.lvtextcolor);
		textBackColorList=(HorizontalListView)findViewById(R.id.lvtextbackcolor);
		scrollView=(ScrollView)findViewById(R.id.srcl);
		listContainer=(RelativeLayout)findViewById(R.id.relalv);
		seekBar=(SeekBar)findViewById(R.id.sb_value);
		// Starts at 255 so the opacity tool begins at full alpha: 255 / 255f is 1.0.
		seekBar.setProgress(255);
		// Asks for the soft keyboard to start hidden when this screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Each list picker shows its own list, hides the other lists and the seek bar, and shows
		// the container; the size and opacity buttons hide the container instead.
		fontButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
			fontList.setVisibility(View.VISIBLE);
			    seekBar.setVisibility(View.GONE);
			    textColorList.setVisibility(View.GONE);
			    textBackColorList.setVisibility(View.GONE);

				listContainer.setVisibility(View.VISIBLE);

			}
		});
		saveTextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The text is copied to the preview only when non-empty; the keyboard is hidden in
				// either case.
				enteredText=textInput.getText().toString();
				if (textInput.getText().length()==0)
				{
					Toast.makeText(ActivityAddText.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
				}
				else
				{
					textPreview.setText(enteredText);

				}
				hideKeyboard(ActivityAddText.this);
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener()
		{
			@SuppressLint("Range")
			@Override
			public void onClick(View v)
			{
				// Checks the preview, not the input field, so text that was typed but never copied
				// across with the save button does not count.
				if (textPreview.length()==0)
				{
					Toast.makeText(ActivityAddText.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
				}
				else
				{
					textPreview.setCursorVisible(false);
					// The capture has to happen before the resets below, or the bitmap would show
					// cleared text and default colours.
					resultBitmap=captureView(textPreview);
					textPreview.setText("");
					textPreview.clearFocus();
					textPreview.setAlpha(255);
					textPreview.setBackgroundColor(0);
					textPreview.setTextColor(Color.BLACK);
					textPreview.setHintTextColor(Color.BLACK);
					// Reports RESULT_OK with no data Intent; the image itself travels through
					// resultBitmap.
					setResult(Activity.RESULT_OK);
					finish();
				}

			}
		});
       // Runs after the views are bound, since it sets the adapter on fontList.
       loadFonts();
		textColorButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				textColorList.setVisibility(View.VISIBLE);
				fontList.setVisibility(View.GONE);
				seekBar.setVisibility(View.GONE);
				textBackColorList.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
			}
		});
		loadTextColors();
		shadowButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				textColorList.setVisibility(View.GONE);
				fontList.setVisibility(View.GONE);
				seekBar.setVisibility(View.GONE);
				textBackColorList.setVisibility(View.GONE);
				// Shadow on uses a 5px offset; "off" below removes the layer (radius 0).
				textPreview.setShadowLayer(1.5f, 5, 5, Color.parseColor("#FF3D803D"));
				// Swaps the on and off buttons so only the one that toggles away from the current
				// state is visible.
				shadowButton.setVisibility(View.GONE);
				shadowOffButton.setVisibility(View.VISIBLE);
				listContainer.setVisibility(View.GONE);
			}
		});
		shadowOffButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				textColorList.setVisibility(View.GONE);
				fontList.setVisibility(View.GONE);
				seekBar.setVisibility(View.GONE);
				textBackColorList.setVisibility(View.GONE);
				textPreview.setShadowLayer(0, 0, 0, 0);
				shadowButton.setVisibility(View.VISIBLE);
				shadowOffButton.setVisibility(View.GONE);
				listContainer.setVisibility(View.GONE);

			}
		});
		textBackButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				textBackColorList.setVisibility(View.VISIBLE);
				textColorList.setVisibility(View.GONE);
				fontList.setVisibility(View.GONE);
				seekBar.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
			}
		});
		loadTextBackColors();
		sizeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				seekBar.setVisibility(View.VISIBLE);
				textBackColorList.setVisibility(View.GONE);
				textColorList.setVisibility(View.GONE);
				fontList.setVisibility(View.GONE);
				listContainer.setVisibility(View.GONE);
				// Replaces any listener the opacity button installed, so the shared seek bar now
				// drives size. Progress is not reset: after opacity left it at 255, moving it to
				// 254 sets the size to 254 sp.
				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
				{
					int startValue = 0;
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
					{
						// The one-argument setTextSize uses scaled pixels, so progress 20 gives 20
						// sp text and progress 0 gives zero-size text.
						textPreview.setTextSize(progress);
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar)
					{

					}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar)
					{

					}
				});
			}
		});
		opacityButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				seekBar.setVisibility(View.VISIBLE);
				textBackColorList.setVisibility(View.GONE);
				textColorList.setVisibility(View.GONE);
				fontList.setVisibility(View.GONE);
				listContainer.setVisibility(View.GONE);
				// Replaces the size listener; from here the same seek bar drives the preview's
				// alpha.
				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
				{
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
					{
                       // Maps progress into the 0 to 1 alpha range, e.g. 128 gives about 0.502 and
                       // 255 gives full opacity.
                       textPreview.setAlpha(progress / 255f);
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar)
					{

					}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar)
					{

					}
				});
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();

	}


}
