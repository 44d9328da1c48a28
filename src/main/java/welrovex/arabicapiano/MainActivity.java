/*
 * Runs a two-octave on-screen piano. Fifteen white and ten black keys are painted into one bitmap
 * and hit-tested with Region shapes. Each touch plays the chosen instrument sample through a
 * SoundPool, at a per-key playback rate taken from FreqMapper. Layout changes of the keyboard
 * container recompute key sizes, rebuild the regions and redraw the bitmap, so keyregarray,
 * mycanvas and bitmap_keyboard must exist before any press is drawn. Dialogs pick the instrument
 * and the set of tunings, and a separate MediaPlayer loops a user-picked audio file at its own
 * volume, while preferences and banner and interstitial ads are handled alongside.
 */
package welrovex.arabicapiano;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements DialogInterface so the activity itself can be handed to the settings fragment; its
 * cancel and dismiss both re-read the settings and redraw the keyboard.
 */
public class MainActivity extends FragmentActivity implements DialogInterface {

    /**
     * Key geometry in pixels, all recomputed by LoadLayoutParams: KeyW and KeyH size a white key,
     * BKeyW and BKeyH a black key.
     */
    private float BKeyW;
    private float addh;
    private float barsize;
    private float buttondims;
    private float buttondimb;
    private float KeyW;
    private int KeyH;
    private int BKeyH;
    private int disw;
    private int dish;
    private float statusBarHeight;

    private Dialog dialog;

    FragmentManager frmngr;

    private Bitmap bitmap_keyboard;
    private Canvas mycanvas;

    private Drawable drawable_white;
    private Drawable drawable_black;
    private Drawable drawable_white_press;
    private Drawable drawable_black_press;
    /**
     * Key indices run 0 to 14 for white keys left to right and 15 to 24 for black keys left to
     * right; numKeys must equal numWk plus numBk, because makeRegions fills exactly that many
     * regions.
     */
    private static final int numKeys = 25;
    private static final int numWk = 15;
    private static final int numBk = 10;
    /**
     * Hit-test shape and drawing bounds of each key by index; entries stay null until makeRegions
     * first runs from the layout listener.
     */
    private Region[] keyregarray = new Region[numKeys];
    private int[] activePointers = new int[numKeys];
    /**
     * Maps a touch pointer id to the key index it is on, or -1 when lifted or off the keys, so
     * later moves and lifts know which key to replay or redraw.
     */
    private HashMap<Integer, Integer> touchPointers = new HashMap<Integer, Integer>();

    /**
     * Index of the row tapped last in the tuning dialog; it keeps its value across dialogs and
     * decides the flag passed to fmap.getmap.
     */
    private int lasttune = 0;
    private int oldpress = -1;

    private LinearLayout bar;
    private LinearLayout imglayout;

    private ImageView iv;
    private ImageView buttonTones;
    private ImageView buttonTuning;
    private ImageView buttonStop;
    private ImageView buttonplay;
    private ImageView buttonload;
    private ImageView buttonsett;

    Uri uri;
    public int loadedsound;
    public int mytone;
    public int oldtone;

    private SoundPool soundpool;
    private AudioManager audioManager;
    private myAudioManager myaudiomngr;
    private HashMap<Integer, Integer> soundsMap;

    private FreqMapper fmap;
    /**
     * Key index 0 to 24 mapped to the SoundPool playback rate for that key; playSound reads it for
     * every note.
     */
    private HashMap<Integer, Float> freqMap;
    /**
     * Per white key, whether its label is drawn with the blue paint; indexed 0 to 14 by resetdraw
     * and drawup.
     */
    public boolean[] arabickey;

    /**
     * Static, so these values are shared by every instance of the activity; loadsett overwrites
     * each of them before the first layout.
     */
    static boolean settlabel=true;              static boolean settpress=true;
    static boolean settscreen=false;            float settBsize;

    private Paint paintlab;
    private Paint paintlabT;
    Rect labelRect;
    /**
     * Label for each white key, left to right, starting and ending on Fa; the index matches
     * keyregarray and arabickey.
     */
    private String[] noteNames = {"Fa", "Sol", "La", "Si", "Do", "Re", "Mi","Fa", "Sol", "La", "Si", "Do", "Re", "Mi","Fa"};

    private List<String> tonename;
    private List<String> tunename;
    private List<Integer> saving;

    MediaPlayer mp;
    boolean playing=false;
    boolean loaded=false;
    boolean paused=false;
    private Drawable drawablePause;
    private Drawable drawablePlay;

    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 1;
    /**
     * One flag per entry of tunename, thirteen each, index 0 being the default tuning;
     * checktunebox keeps at least one flag true.
     */
    public boolean[] tunechecked={true,false,false,false,false,false,false,false,false,false,false,false,false};

    private SeekBar volumeSeekbar=null;
    private SeekBar rhythmSeekbar=null;

    /**
     * Set true only in onCreate and cleared once an interstitial is shown.
     */
    boolean showAd;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    String AdID="ca-app-pub-0000000000000000/0000000000";

    /**
     * Order matters here: settings before sizes, views before their listeners, and the SoundPool
     * before samples are loaded into soundsMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);

        // Also applies the keep-screen-on window flag before anything is drawn.
        loadsett();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitialAd();
        // Runs before imglayout is looked up, so this first pass sizes keys from the display
        // metrics less the status bar; the layout listener later resizes them to the container.
        LoadLayoutParams();
        showAd=true;

        drawablePause = getResources().getDrawable(R.drawable.new_stop);
        drawablePlay = getResources().getDrawable(R.drawable.new_play);

        paintlab = new Paint();
        paintlab.setColor(Color.BLACK);
        paintlab.setStyle(Paint.Style.STROKE);
        paintlab.setTextSize(28);

        paintlabT = new Paint();
        paintlabT.setColor(Color.BLUE);
        paintlabT.setStyle(Paint.Style.STROKE);
        paintlabT.setTextSize(28);

        Resources res = getResources();
        drawable_white = res.getDrawable(R.drawable.white);
        drawable_black = res.getDrawable(R.drawable.black);
        drawable_white_press = res.getDrawable(R.drawable.white_pressed);
        drawable_black_press = res.getDrawable(R.drawable.black_pressed);

        bar = findViewById(R.id.bar1);

        buttonTones = findViewById(R.id.Tones);
        buttonTuning = findViewById(R.id.tunning);
        buttonStop = findViewById(R.id.stop);
        buttonplay = findViewById(R.id.play);
        buttonload = findViewById(R.id.file);
        buttonsett = findViewById(R.id.setting);

        iv = findViewById(R.id.imageView1);
        imglayout = findViewById(R.id.layoutimage);

        // Every key touch goes through onKeyboardTouch, which returns true so the rest of each
        // gesture keeps coming to this listener.
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onKeyboardTouch(v, event);
            }
        });
        // Only this listener builds the key regions and the bitmap, and it rebuilds them on every
        // change of the container's bounds, which also clears any drawn press highlights.
        imglayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.i("disss", " layout changed");
                LoadLayoutParams();
                resetdraw();
            }
        });

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        myaudiomngr=new myAudioManager(this);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // Caps the notes sounding at once at nine, counting every pointer and every slide into a
        // new key.
        this.soundpool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(9) // max allowed sound streams
                .build();

        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                playing = true;
                buttonplay.setImageDrawable(drawablePause);
            }
        });

        // Hardware volume keys then adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);


        fmap = new FreqMapper();
        tonename=fmap.getTonename();

        tunename = new ArrayList<>();
        tunename.add(getString(R.string.defualt));
        tunename.add(getString(R.string.fa));
        tunename.add(getString(R.string.Sol));
        tunename.add(getString(R.string.La));
        tunename.add(getString(R.string.Si));
        tunename.add(getString(R.string.Do));
        tunename.add(getString(R.string.Re));
        tunename.add(getString(R.string.Mi));
        tunename.add(getString(R.string.Fash));
        tunename.add(getString(R.string.Solsh));
        tunename.add(getString(R.string.Lash));
        tunename.add(getString(R.string.Dosh));
        tunename.add(getString(R.string.Resh));

        saving=new ArrayList<>();

        // Instrument index 0 to 19 mapped to its SoundPool sample id; the inst1 to inst20 handlers
        // select by these indices.
        soundsMap = new HashMap<Integer, Integer>();
        soundsMap.put(0, this.soundpool.load(this, R.raw.n_piano_1,1));
        soundsMap.put(1, this.soundpool.load(this, R.raw.n_piano_2,1));
        soundsMap.put(2, this.soundpool.load(this, R.raw.n_piano_3,1));
        soundsMap.put(3, this.soundpool.load(this, R.raw.n_guitar,1));
        soundsMap.put(4, this.soundpool.load(this, R.raw.n_epiano,1));
        soundsMap.put(5, this.soundpool.load(this, R.raw.n_vibra,1));
        soundsMap.put(6, this.soundpool.load(this, R.raw.n_pizzicato,1));
        soundsMap.put(7, this.soundpool.load(this, R.raw.n_rhodes,1));
        soundsMap.put(8, this.soundpool.load(this, R.raw.n_sax,1));
        soundsMap.put(9, this.soundpool.load(this, R.raw.n_synth,1));
        soundsMap.put(10, this.soundpool.load(this, R.raw.n_accordion,1));
        soundsMap.put(11, this.soundpool.load(this, R.raw.n_bass,1));
        soundsMap.put(12, this.soundpool.load(this, R.raw.n_flute,1));
        soundsMap.put(13, this.soundpool.load(this, R.raw.n_harmonica,1));
        soundsMap.put(14, this.soundpool.load(this, R.raw.n_harp,1));
        soundsMap.put(15, this.soundpool.load(this, R.raw.n_macaras,1));
        soundsMap.put(16, this.soundpool.load(this, R.raw.n_organ,1));
        soundsMap.put(17, this.soundpool.load(this, R.raw.n_trumpet,1));
        soundsMap.put(18, this.soundpool.load(this, R.raw.n_vibraphone,1));
        soundsMap.put(19, this.soundpool.load(this, R.raw.n_violin,1));

        mytone=1;
        oldtone=-1;
        loadsound();

        // Initial tuning has only the default row checked, and the true flag matches what the
        // close handler passes when lasttune is 0.
        freqMap=fmap.getmap(tunechecked,true);

        arabickey=fmap.getarabickey(tunechecked);

        initseekbars();
    }

    /**
     * Loads asynchronously; mInterstitialAd is only set by these callbacks, so showInterstitialAd
     * may still find it null. Called from onCreate and again on every resume.
     */
    public void loadInterstitialAd() {
        Log.i("addd", "loadAd() called");
        InterstitialAdLoadCallback adLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.i("addd", "int ad loaded");
                // The mInterstitialAd reference will be null until set.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("addd", loadAdError.getMessage());
                mInterstitialAd = null;
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, AdID, adRequest, adLoadCallback);
    }

    /**
     * At most one interstitial is shown per activity creation, because showAd is set true only in
     * onCreate and cleared here. line is only logged.
     */
    public void showInterstitialAd(int line){
        if (mInterstitialAd != null && showAd) {
            Log.d("addd","The interstitial shown: "+showAd);
            mInterstitialAd.show(MainActivity.this);
            showAd=false;
        } else {
            Log.d("addd", "The interstitial ad wasn't ready yet. line"+line);
        }
    }

    /**
     * Computes every key dimension from the available area. Example with a 1000 by 600 container
     * and settBsize 0.61: KeyW is 66, KeyH is 588, BKeyH is 358.
     */
    public void LoadLayoutParams(){

        statusBarHeight = getStatusBarHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        disw = metrics.widthPixels;
        dish = metrics.heightPixels-(int)statusBarHeight;

        // imglayout is still null during the call from onCreate; afterwards the container's own
        // size wins, which is zero until the container has been laid out.
        if(imglayout!=null){
            disw=imglayout.getWidth(); dish=imglayout.getHeight();
            Log.i("disss", "TH:"+dish+"TW:"+disw);
        }
        Log.i("disss", "H:"+dish+"W:"+disw);

        barsize=(int) (dish*0.25);
        buttondims = (int) (barsize*0.5);
        buttondimb = (int) (barsize*0.75);

        // Integer division, so the remainder of disw is a blank strip right of the last key; with
        // 1000 pixels the fifteen keys span 990.
        KeyW=disw/numWk;
        // Keys start at the top, so the two percent left over is a margin below them.
        KeyH=(int)(dish*0.98);

        // settBsize (0.61 by default) sets black-key height as a share of KeyH, and width as that
        // share less 0.03 of KeyW. KeyW=66 gives BKeyW=38.28. settBsize must be read before this
        // runs, which is why onCreate calls loadsett() first.
        BKeyW= (float)(KeyW*(settBsize-0.03));
        BKeyH= ( int ) (KeyH*settBsize) ;

        addh=(float)(BKeyH*0.7);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
     * resource id is found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Wires the two bars, both mapping progress over 100 to a volume: the rhythm bar sets the
     * backing-track player, the other sets the note volume held by myaudiomngr.
     */
    private void initseekbars() {

        // Each bar sits in its own try, so a failure setting one up, such as a missing view, is
        // logged and does not stop the other.
        try {
            rhythmSeekbar = findViewById(R.id.rythseekBar);

            rhythmSeekbar.setMax(100);
            rhythmSeekbar.setProgress(100);
            rhythmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    float rhythmVolume=(float)progress/100;
                    // Uses the mp field at call time, so the bar still controls the player after
                    // onActivityResult replaces it.
                    mp.setVolume(rhythmVolume,rhythmVolume);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            volumeSeekbar = findViewById(R.id.seekBar);
            volumeSeekbar.setMax(100);
            volumeSeekbar.setProgress(80);
            // Pushes 0.8 directly because setProgress runs before the listener is attached, so no
            // callback carries the starting value.
            myaudiomngr.setVolume(0.8f);
            volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    float volume=(float)progress/100;
                    myaudiomngr.setVolume(volume);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the four preferences with their defaults (press highlight on, labels on, black-key
     * share 0.61, keep screen on) and sets or clears the keep-screen-on flag to match.
     */
    public void loadsett() {

        SharedPreferences settings =PreferenceManager.getDefaultSharedPreferences(this);
        settpress=settings.getBoolean("pressenable", true);
        settlabel=settings.getBoolean("preflabel", true);
        settBsize =settings.getFloat("prefBlsize",0.61f);
        settscreen=settings.getBoolean("prefscreen", true);

        if (settscreen){getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}
        else{getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}
        Log.println(Log.VERBOSE, "setttt","Enter loadsett() press:"+settBsize);
    }

    /**
     * Same reads as loadsett plus a layout recomputation right after settBsize is read, so a new
     * black-key size takes effect at the next resetdraw.
     */
    public void updatesett() {

        SharedPreferences settings =PreferenceManager.getDefaultSharedPreferences(this);
        settpress=settings.getBoolean("pressenable", true);
        settlabel=settings.getBoolean("preflabel", true);
        settBsize =settings.getFloat("prefBlsize",0.61f);
        LoadLayoutParams();
        settscreen=settings.getBoolean("prefscreen", true);

        if (settscreen){getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}
        else{getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);}
        Log.println(Log.VERBOSE, "setttt","Enter updatesett() press:"+settBsize);
    }

    /**
     * Plays the current instrument sample for key i at that key's rate, at the volume myaudiomngr
     * holds, on both channels, priority 1, no loop. Returns false and plays nothing for -1, which
     * getplaykey gives for touches off the keys.
     */
    public boolean playSound(int i) {

        if(i==-1){return false;}

        float volume=myaudiomngr.getVolume();
        // freqMap must hold every index 0 to 24 that getplaykey can return.
        float freq=freqMap.get(i);

        // The rate shifts pitch by resampling: 1.0 plays the sample unchanged, and SoundPool's
        // rate range of 0.5 to 2.0 spans one octave down to one octave up.
        soundpool.play(loadedsound, volume,volume, 1, 0, freq);

        return true;
    }

    /**
     * Only swaps the sample id used by later playSound calls; notes already sounding keep their
     * sample.
     */
    private void loadsound() {

        loadedsound = soundsMap.get(mytone);

    }

    /**
     * Builds one Region per key from five template outlines shifted into place, then derives
     * labelRect from key 0. It reads the sizes from LoadLayoutParams, so it must run after that.
     */
    private void makeRegions() {
        float bw=BKeyW, bh=BKeyH, kw=KeyW ;int kh=KeyH;

        // Each shape is built at the origin for one key and shifted later. cutRight is a white key
        // with a bw/2 by bh corner cut out at top right for its black neighbour, cutBoth cuts both
        // top corners, cutLeft only the top left, uncut none (the last key, with no black
        // neighbour), and blackKey is the black key itself. Because the cuts match the black
        // rectangles, no point lies in both a white and a black region.
        Path cutRight=new Path();  cutRight.lineTo(0,kh);  cutRight.lineTo(kw,kh); cutRight.lineTo(kw,bh); cutRight.lineTo(kw-bw/2,bh); cutRight.lineTo(kw-bw/2,0);  cutRight.close();
        Path cutBoth=new Path(); cutBoth.moveTo(bw/2,0);  cutBoth.lineTo(bw/2,bh);cutBoth.lineTo(0,bh); cutBoth.lineTo(0,kh); cutBoth.lineTo(kw,kh); cutBoth.lineTo(kw,bh); cutBoth.lineTo(kw-bw/2,bh); cutBoth.lineTo(kw-bw/2,0); cutBoth.close();
        Path cutLeft=new Path(); cutLeft.moveTo(bw/2,0);  cutLeft.lineTo(bw/2,bh);cutLeft.lineTo(0,bh); cutLeft.lineTo(0,kh); cutLeft.lineTo(kw,kh); cutLeft.lineTo(kw,0); cutLeft.close();
        Path blackKey=new Path(); blackKey.addRect(0,0,bw,bh, Path.Direction.CCW);
        Path uncut=new Path(); uncut.addRect(0,0,kw,kh, Path.Direction.CCW);

        // The shape numbers in shapeOfSlot index this array: 0 cutRight, 1 cutBoth, 2 cutLeft, 3
        // blackKey, 4 uncut.
        Path path[]={cutRight, cutBoth, cutLeft, blackKey, uncut };
        // Every region is clipped to the keyboard band, so any part of a path beyond disw or below
        // kh is dropped.
        Region clip = new Region(0, 0, disw, kh);
        // shape index per key slot: white keys first, then black key slots (-1 = no black key there)
        int shapeOfSlot[]=new int[]{0,1,1,2,0,1,2,0,1,1,2,0,1,2,4, 3,3,3,-1,3,3,-1,3,3,3,-1,3,3,-1};

        for(int i=0;i<numWk;i++){
            keyregarray[i] = new Region();
            Path transformedPath = new Path();
            // White key i is shifted right by i key widths; with KeyW 66, key 3 spans x from 198
            // to 264.
            transformedPath.addPath(path[shapeOfSlot[i]], i*kw, 0); keyregarray[i] .setPath(transformedPath, clip);
        }
        int j=numWk;
        // j counts only real black keys, so the black regions fill indices 15 to 24 without gaps
        // even though the slots skip.
        for(int i=numWk;i<shapeOfSlot.length;i++){
            if(shapeOfSlot[i]!=-1){
                keyregarray[j] = new Region();
                Path transformedPath = new Path();
                // Centres the black key on the right edge of white key i-numWk; slot 17 with KeyW
                // 66 and BKeyW 38.28 spans x from 178.86 to 217.14.
                transformedPath.addPath(path[shapeOfSlot[i]], (i-numWk+1)*kw-bw/2, 0); keyregarray[j] .setPath(transformedPath, clip); j++;
            }
        }

        // getBounds returns a new Rect, so editing it leaves the region alone. Only left and top
        // are read later, top being the text baseline at 90 percent of the key height, 810 for a
        // 900-pixel key, and each label is offset by i*KeyW from key 0.
        labelRect=keyregarray[0].getBounds();
        labelRect.top= (int)(labelRect.top+0.9*kh);
        labelRect.bottom=(int)(labelRect.bottom-0.05*kh);
        labelRect.right= (int)(labelRect.right-0.1*kw);
        labelRect.left= (int)(labelRect.left+0.08*kw);

    }

    /**
     * Rebuilds the regions, clears the pointer slots and paints an unpressed keyboard into a new
     * bitmap that mycanvas now targets; drawpress and drawup draw into this bitmap afterwards.
     */
    private void resetdraw() {

        makeRegions();

        for(int i=0;i<numKeys;i++) { activePointers[i]=-1; }

        // Sized to the whole area, not just the keys, so the margin below KeyH and any strip right
        // of the last key stay transparent.
        bitmap_keyboard = Bitmap.createBitmap(disw, dish, Bitmap.Config.ARGB_8888);

        mycanvas= new Canvas(bitmap_keyboard);

        // White keys go first so the black keys drawn after them cover the top corners that the
        // full-rectangle white drawables paint over.
        for(int i=0;i<numWk;i++) {
            drawable_white.setBounds(keyregarray[i].getBounds());    drawable_white.draw(mycanvas);
            // Labels of keys flagged in arabickey use the blue paint and the rest black; no label
            // is drawn when settlabel is off.
            if(settlabel) { if(arabickey[i]){ mycanvas.drawText(noteNames[i], labelRect.left + i * KeyW, labelRect.top, paintlabT);}
            else{mycanvas.drawText(noteNames[i], labelRect.left + i * KeyW, labelRect.top, paintlab);} }
        }
        for(int i=numWk;i<numKeys;i++) { drawable_black.setBounds(keyregarray[i].getBounds());     drawable_black.draw(mycanvas);
        }

        // Posted through runOnUiThread, which runs the update at once when already on the UI
        // thread.
        MainActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                iv.setImageBitmap(bitmap_keyboard);
            }
        });

    }

    /**
     * Paints key i as pressed into the current bitmap and sets it on iv again; -1 is ignored and
     * returns false.
     */
    private boolean drawpress(int i) {
        if(i==-1){return false;}

        if(i<numWk){
            drawable_white_press.setBounds(keyregarray[i].getBounds());
            drawable_white_press.draw(mycanvas);

            // A white drawable fills the key's whole bounding rectangle, over the halves of its
            // neighbouring black keys, so that half's black keys are repainted on top. numWk/2 is
            // 7 in int arithmetic: white keys 0 to 6 touch only blacks 15 to 19, keys 7 to 14 only
            // blacks 20 to 24. A black key held down in that half is repainted as unpressed by
            // this.
            if(i<numWk/2){
                drawable_black.setBounds(keyregarray[15].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[16].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[17].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[18].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[19].getBounds()); drawable_black.draw(mycanvas);
            }else{
                drawable_black.setBounds(keyregarray[20].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[21].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[22].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[23].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[24].getBounds()); drawable_black.draw(mycanvas);
            }
            iv.setImageBitmap(bitmap_keyboard);
        }
        if(i>=numWk){
            // A black key lies on top of the whites, so pressing it needs no neighbour repaint.
            drawable_black_press.setBounds(keyregarray[i].getBounds());	drawable_black_press.draw(mycanvas);
            iv.setImageBitmap(bitmap_keyboard);
        }
        return true;
    }

    /**
     * Inverse of drawpress: repaints key i unpressed, with its label for a white key, in the same
     * order so black keys stay on top.
     */
    private boolean drawup(int i) {
        if(i==-1){return false;}

        if(i<numWk){
            drawable_white.setBounds(keyregarray[i].getBounds());    drawable_white.draw(mycanvas);
            if(settlabel) { if(arabickey[i]){  mycanvas.drawText(noteNames[i], labelRect.left +  i * KeyW, labelRect.top, paintlabT);}
            else{mycanvas.drawText(noteNames[i], labelRect.left + i * KeyW, labelRect.top, paintlab);} }

            if(i<numWk/2){
                drawable_black.setBounds(keyregarray[15].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[16].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[17].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[18].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[19].getBounds()); drawable_black.draw(mycanvas);
            }else{
                drawable_black.setBounds(keyregarray[20].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[21].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[22].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[23].getBounds()); drawable_black.draw(mycanvas);
                drawable_black.setBounds(keyregarray[24].getBounds()); drawable_black.draw(mycanvas);
            }
            iv.setImageBitmap(bitmap_keyboard);
        }
        if(i>=numWk){
            drawable_black.setBounds(keyregarray[i].getBounds());    drawable_black.draw(mycanvas);
            iv.setImageBitmap(bitmap_keyboard);
        }

        return true;
    }

    /**
     * Tracks each pointer separately: a new finger plays the key under it, a moving finger plays
     * again each time it crosses into another key, and lifting only restores the drawing. No
     * stream is stopped here, so notes ring out.
     */
    public boolean onKeyboardTouch(View v,MotionEvent me) {

        final int actionMasked = me.getActionMasked();
        final int actionIndex = me.getActionIndex();

        // For down and up events the action index picks the pointer that changed; the move case
        // ignores these and walks every pointer.
        final int id = me.getPointerId(actionIndex);
        final float x =  me.getX(actionIndex);
        final float y =  me.getY(actionIndex);

        switch (actionMasked) {
            case  MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:{
                int newpress=getplaykey(x,y);

                // Stored even when newpress is -1, so a finger that lands off the keys has an
                // entry and starts playing once it slides onto one.
                touchPointers.put(id,newpress);	playSound(newpress);

                Log.i("playy", "ACTION_DOWN: "+newpress);
                if(settpress){drawpress(newpress);}
                oldpress=newpress;

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pc=me.getPointerCount();
                for(int i=0;i<pc;i++){
                    int pid=me.getPointerId(i);
                    float px=me.getX(i); float py=me.getY(i);
                    int newkey=getplaykey(px,py);
                    // Each pointer in a move went down first, so its id already has an entry here.
                    int oldkey=touchPointers.get(pid);

                    // Moving within one key, or staying off the keys (-1 to -1), neither replays
                    // nor redraws.
                    if(oldkey==newkey){continue;}

                    touchPointers.put(pid,newkey);
                    playSound(newkey);
                    Log.i("playy", "ACTION_MOVE: "+newkey+"  old: "+oldkey);
                    // The old key is released on screen before the new one is pressed, so when
                    // both repaint the same black group the result shows the new key pressed.
                    if(settpress){ drawup(oldkey); drawpress(newkey); }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // The key is only redrawn, and the pointer is marked -1 so its id starts clean
                // when reused.
                if(settpress){ drawup(touchPointers.get(id)); }
                touchPointers.put(id,-1);
                oldpress=-1;
                break;
            }
        }

        return true;
    }

    /**
     * Returns the region index containing the point, 0 to 24, or -1. The scan starts at x/KeyW
     * because white key i only begins at i*KeyW, so lower white keys cannot hold the point, while
     * blacks 15 to 24 are still scanned. Example with KeyW 66 and BKeyW 38.28: x 200 near the top
     * gives a start of 3, white 3's cut excludes x below 217.14, and the scan finds black 17.
     */
    public int getplaykey(float x, float y) {
        int guessindex=Math.max(0,(int)(x/KeyW));
        // Scan order cannot change the answer, since no two regions share a point.
        for(int i=guessindex;i<numKeys;i++) {if(keyregarray[i].contains((int)x, (int)y)) { return i;} }
        return -1;
    }

    /**
     * Shows the instrument dialog; closing it by the button or by cancelling asks for the one
     * interstitial allowed per creation.
     */
    public void tones(View v) {
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( R.layout.new_tile_dialog );
        dialog.setCancelable(true);
        Button closeButton=dialog.findViewById(R.id.button2);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                MainActivity.this.showInterstitialAd(712);

                }
        });

    }

    /**
     * Each handler selects instrument n-1 in soundsMap and previews it on key 5, the lower Re. The
     * View parameter is the signature an XML onClick handler needs.
     */
    public void inst1(View v) {mytone=0;loadsound();playSound(5);}
    public void inst2(View v) {mytone=1;loadsound();playSound(5);}
    public void inst3(View v) {mytone=2;loadsound();playSound(5);}
    public void inst4(View v) {mytone=3;loadsound();playSound(5);}
    public void inst5(View v) {mytone=4;loadsound();playSound(5);}
    public void inst6(View v) {mytone=5;loadsound();playSound(5);}
    public void inst7(View v) {mytone=6;loadsound();playSound(5);}
    public void inst8(View v) {mytone=7;loadsound();playSound(5);}
    public void inst9(View v) {mytone=8;loadsound();playSound(5);}
    public void inst10(View v) {mytone=9;loadsound();playSound(5);}
    public void inst11(View v) {mytone=10;loadsound();playSound(5);}
    public void inst12(View v) {mytone=11;loadsound();playSound(5);}
    public void inst13(View v) {mytone=12;loadsound();playSound(5);}
    public void inst14(View v) {mytone=13;loadsound();playSound(5);}
    public void inst15(View v) {mytone=14;loadsound();playSound(5);}
    public void inst16(View v) {mytone=15;loadsound();playSound(5);}
    public void inst17(View v) {mytone=16;loadsound();playSound(5);}
    public void inst18(View v) {mytone=17;loadsound();playSound(5);}
    public void inst19(View v) {mytone=18;loadsound();playSound(5);}
    public void inst20(View v) {mytone=19;loadsound();playSound(5);}

    /**
     * Shows the tuning list, which allows several choices. Tapping the default row clears every
     * other choice; tapping another row toggles it and unchecks the default, and an empty
     * selection falls back to the default.
     */
    public void tunning(View v) {
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView( R.layout.new_tune_dialog );
        dialog.setCancelable(true);
        ListView tuneList=dialog.findViewById(R.id.listview);
        // The adapter is handed tunechecked again after each change, before notifyDataSetChanged,
        // so the rows show the current flags.
        final tuneAdapter adapter=new tuneAdapter(this,tunename,tunechecked,true);
        tuneList.setAdapter( adapter );

        tuneList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,View convertView,int i,long l) {
                lasttune=i;
                if(lasttune==0){ resettunebox();adapter.setcheck( tunechecked );adapter.notifyDataSetChanged();}
                else{tunechecked[0]=false;tunechecked[lasttune]=!tunechecked[lasttune];
                    checktunebox();adapter.setcheck( tunechecked );adapter.notifyDataSetChanged();}

            }
        } );

        Button closeButton=dialog.findViewById(R.id.button1);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button recomputes freqMap and arabickey. The second argument depends
                // on which row was tapped last, not on the flags themselves; lasttune starts at 0
                // and is not reset when the dialog opens.
                if(lasttune==0){freqMap=fmap.getmap(tunechecked,true);}else{freqMap=fmap.getmap(tunechecked,false);}
                arabickey=fmap.getarabickey(tunechecked);
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Labels are painted only into the bitmap, so a full redraw is needed to show an
                // arabickey that changed; it also clears any drawn presses.
                resetdraw(); MainActivity.this.showInterstitialAd(806);
            }
        });

    }

    /**
     * Restores the default-only selection, the same state onCreate starts with.
     */
    public void resettunebox() {
        tunechecked[0]=true;for(int i=1;i< tunechecked.length;i++){ tunechecked[i]=false;}
    }

    /**
     * Keeps at least one row checked by turning the default back on when every flag is false.
     */
    public void checktunebox() {
        boolean noneChecked=true;

        for(int i=0;i<tunechecked.length;i++){if(tunechecked[i]){noneChecked=false;}}

        if(noneChecked)tunechecked[0]=true;

    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Requests a new interstitial each time the activity comes to the front, including the first
     * start right after onCreate's request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    protected void onPause() {
        // Stopped as stopfile stops it, so that playfile can start it again.
        if(loaded&&playing) {mp.pause(); mp.seekTo(0); playing=false;buttonplay.setImageDrawable(drawablePlay);}
        super.onPause();
    }

    /**
     * Releases the note pool, the pool held by myaudiomngr and the backing-track player; none of
     * them may be played after this.
     */
    @Override
    protected void onDestroy() {
        soundpool.release(); myaudiomngr.getSoundpool().release(); mp.release();
        super.onDestroy();
    }

    /**
     * Opens the audio picker at once when read access is already granted; otherwise
     * onRequestPermissionsResult opens it if the user grants access.
     */
    public void loadfile(View v) {
        if(checkpermission()) selectfile();

    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    public void selectfile(){
        Intent intent = new Intent(Intent.ACTION_PICK,  MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent leaves the current player and its state untouched.
        if (requestCode == 1 && intent != null) {
            uri = intent.getData();
            // The old player is released before being replaced, and mp must not be used between
            // the release and the reassignment.
            if(mp.isPlaying()) {mp.stop();}
            mp.release();
            mp = MediaPlayer.create(this, uri);
            // create returns null for a file the player cannot open or decode; nothing is loaded
            // then. A loaded file plays at the rhythm bar's volume, and loops as the first
            // player's listener sets.
            loaded = mp != null;
            if(!loaded){mp = new MediaPlayer(); paused=false;}
            // Reads rhythmSeekbar's progress, so initseekbars must have set the bar up.
            float rhythmVolume=(float)rhythmSeekbar.getProgress()/100;
            mp.setVolume(rhythmVolume,rhythmVolume); mp.setLooping(true);
        }
    }

    /**
     * The play button moves through states: paused resumes, loaded but stopped starts, playing
     * pauses, and with nothing loaded a toast is shown; each branch sets the icon for the new
     * state.
     */
    public void playfile(View v) {

        if(paused) {
            mp.start(); paused=false; playing=true; buttonplay.setImageDrawable(drawablePause);
        }else if(loaded && !playing) {
            mp.start(); playing=true; buttonplay.setImageDrawable(drawablePause);
        }else if(loaded && playing) {
            mp.pause(); paused=true; playing=false; buttonplay.setImageDrawable(drawablePlay);
        }else if(!loaded){
            Toast.makeText(getApplicationContext(), "you must load music file first", Toast.LENGTH_SHORT).show();
        }
    }

    public void stopfile(View v) {

        // Rewinds to the start so the next playfile begins from the top through the loaded and not
        // playing branch; a paused track is left alone because playing is false then.
        if(loaded && playing) {
            mp.pause(); mp.seekTo(0); playing=false; buttonplay.setImageDrawable(drawablePlay);
        }
    }

    /**
     * Returns true only when read storage access is already granted; otherwise it requests it and
     * returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private boolean checkpermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,  Manifest.permission.RECORD_AUDIO)) {
                Log.i("permisionnnnnnnnnnnnn", "with explain");
                // Both branches make the same request; the rationale check only changes which line
                // is logged.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},  MY_PERMISSIONS_REQUEST_READ_STORAGE);
            } else {
                Log.i("permisionnnnnnnnnnnnn", "no explain");
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectfile();
                }
                return;
            }
        }
    }

    /**
     * Shows the settings fragment with this activity as its communicator; the new settings are
     * applied when cancel or dismiss below runs.
     */
    public void settingbut(View view) {

        frmngr =getSupportFragmentManager();
        FullscreenFragment ff = FullscreenFragment.newInstance("Some Title",this);
        ff.setCommunicator(this);
        ff.show(frmngr,"ff");
    }

    /**
     * updatesett re-reads the preferences and recomputes sizes with the new black-key share, then
     * resetdraw rebuilds the regions and the bitmap; the first LoadLayoutParams uses the old
     * settBsize and its result is replaced.
     */
    @Override
    public void cancel() {
        LoadLayoutParams(); updatesett(); resetdraw();
    }

    /**
     * Same work as cancel, so either way of closing the settings applies them.
     */
    @Override
    public void dismiss() {
        LoadLayoutParams();  updatesett(); resetdraw();
    }

}
