/*
 * Shows a settings dialog pinned to the bottom of the screen over a transparent background, with
 * three on/off options, a three-way size choice, share and rate actions, and a close button.
 * onViewCreated binds the views, loads stored values through getsett, and then attaches listeners
 * that only change fields. savesettings writes those fields back in onStop, which then calls
 * dismiss on communicator. The static mcont supplies the preferences and the package name for the
 * share and rate links.
 */
package welrovex.arabicapiano;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class FullscreenFragment extends DialogFragment {
    private Button closesett;
    /**
     * Float picked by the radio group: 0.54, 0.61 or 0.68; 0.61 is also the default when nothing
     * is stored.
     */
    private float size;
    private TextView share;
    private TextView rate;
    private RadioGroup rdgroup;
    private boolean label;
    private boolean screen;
    private boolean press;
    private CheckBox c1;
    private CheckBox c2;
    private CheckBox c3;

    /**
     * Holds the checked radio button's view id, not its position; getsett passes it back to
     * rdgroup.check, and the default -1 leaves no button checked.
     */
    private int rdindex;
    /**
     * Set by setCommunicator or, when still null, by the host activity in onViewCreated; onStop
     * calls dismiss on it.
     */
    DialogInterface communicator;
    /**
     * Static, and replaced by every newInstance call. onViewCreated sets it again to the
     * application context, so a dialog the system restores has it too and no old activity is
     * kept. Used for preferences and the package name.
     */
    static Context mcont;

    /**
     * Default preferences of mcont; this must be set before getsett or savesettings runs.
     */
    SharedPreferences sharedPref;
    public void setCommunicator(DialogInterface communicator) {
        this.communicator = communicator;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() returns a dialog here because the fragment is shown as one; the window is
        // placed at the bottom before the layout is inflated.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setBackgroundDrawableResource(R.color.transparent);
        View view = inflater.inflate(R.layout.fragment_fullscreen, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up before getsett runs, because getsett sets their checked states.
        c1=view.findViewById(R.id.c1);
        c2=view.findViewById(R.id.c2);
        c3=view.findViewById(R.id.c3);
        share=view.findViewById(R.id.shareb);
        rate=view.findViewById(R.id.rateb);
        rdgroup = view.findViewById(R.id.rdgroup);
        closesett=view.findViewById(R.id.closesett);

        getDialog().setTitle("Title");

        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mcont = requireContext().getApplicationContext();
        // A restored dialog gets no setCommunicator call; the activity is what settingbut hands in.
        if(communicator==null){communicator=(DialogInterface) requireActivity();}
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mcont);
        getsett();

        // Attached after getsett, so the rdgroup.check call there does not fire this listener, and
        // size keeps its stored value.
        rdgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                View radioButton = group.findViewById(checkedId);
                rdindex=checkedId;
                int id= radioButton.getId();
                // An id other than rd1, rd2 or rd3 leaves size unchanged.
                if(id==R.id.rd1){
                    size=0.54f;

                }
                else if( id==R.id.rd2){
                    size=0.61f;

                }else if(id==R.id.rd3){
                    size=0.68f;

                }


            }

        });

        closesett.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Values reach the preferences in onStop, not here.
                getDialog().dismiss();
            }
        });

        c1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The field holds the state, setChecked shows it again after the click, and
                // savesettings stores the field.
                press=!press;
                c1.setChecked(press);

            }
        });
        c2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                label=!label;
                c2.setChecked(label);

            }
        });
        c3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                screen=!screen;
                c3.setChecked(screen);

            }
        });
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });



    }
    /**
     * The title goes into the arguments; c replaces mcont for every instance until onViewCreated
     * swaps in the application context.
     */
    public static FullscreenFragment newInstance(String title,Context c)
{
    FullscreenFragment frag = new FullscreenFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    frag.setArguments(args);
    mcont=c;
    return frag;
    }

    @Override
    public void onStop() {

        // Saving runs on every stop, including when the app goes to the background, not only when
        // the dialog is closed.
        savesettings();
        // communicator comes from setCommunicator, or from the activity in onViewCreated.
        communicator.dismiss();
        super.onStop();
    }

    /**
     * The keys must match those read in getsett; apply writes in the background.
     */
    public void savesettings(){

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("rdindex",rdindex);
        editor.putFloat("prefBlsize",size);
        editor.putBoolean("pressenable", press);
        editor.putBoolean("preflabel", label);
        editor.putBoolean("prefscreen", screen);

        editor.apply();
    }
    /**
     * When nothing is stored, all three options are on, size is 0.61 and no radio button is
     * checked.
     */
    public void getsett(){

        press = sharedPref.getBoolean("pressenable", true);
        label = sharedPref.getBoolean("preflabel", true);
        screen = sharedPref.getBoolean("prefscreen", true);
        size = sharedPref.getFloat("prefBlsize", 0.61f);
        rdindex = sharedPref.getInt("rdindex", -1);

        c1.setChecked(press);
        c2.setChecked(label);
        c3.setChecked(screen);

        rdgroup.check(rdindex);

        Log.println(Log.VERBOSE,"setttt","Radio index:"+rdindex);
    }
    /**
     * Builds a store link from the package name and offers it through the system chooser, titled
     * with the app name.
     */
    public void share(){
        String link = String.format("http://play.google.com/store/apps/details?id=%s",
                mcont.getPackageName());
        String shareBody = String.format("Try this Amazing Piano \n\r %s",
                link);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
    }

    /**
     * Opens the market URI; when startActivity throws, for example because no app can handle the
     * URI, a toast is shown instead.
     */
    private void rateApp()
    {
        Uri uri = Uri.parse("market://details?id=" + mcont.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(goToMarket);
        }
        catch (Exception e)
        {
            Toast.makeText(getActivity(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
        }
    }

}
