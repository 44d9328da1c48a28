/*
 * Builds a map from 25 integer keys to float values, starting from a default table and swapping in
 * values from a second table for the groups the caller marks. The constructor fills the second
 * table once. Each getmap call first rewrites all 25 default entries into one shared map, then,
 * for each true flag in states[1..12], overwrites that flag's keys with the second table's values.
 * The class also turns the same flags into a 15-entry per-key array, returns fixed name lists, and
 * halves byte data after a 12-byte header.
 */
package welrovex.arabicapiano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreqMapper {
    /**
     * Holds the same 25 keys as freqMap with other values; the constructor fills it and only
     * addarabicnote reads it.
     */
    private HashMap<Integer, Float> arabMap;
    private List<String> tonename = new ArrayList<>();
    private List<String> tunename = new ArrayList<>();

    /**
     * One map reused by every getmap call and returned by reference, so a result a caller got
     * earlier changes when getmap runs again.
     */
    private HashMap<Integer, Float> freqMap = new HashMap<>();
    public FreqMapper(){
        setArabicmap();
    }
    /**
     * states must hold at least 13 entries; index 0 is never read here.
     */
    public HashMap<Integer, Float> getmap(boolean[] states, boolean isDefault){
        // Resetting first drops substitutions from an earlier call, so only the flags passed now
        // take effect.
        setDefault();

        if (isDefault){
            return freqMap;
        }

        // Flag i selects group i-1: for example, states[1] true calls addarabicnote(0), which sets
        // keys 0, 7 and 14 to 0.5, 0.971937 and 1.943874.
        for(int i=1;i<13;i++){
            if(states[i]){
                addarabicnote(i-1);
            }
        }

        return freqMap;
    }

    /**
     * Entry j copies states[(j % 7) + 1], so only states[1] to states[7] are read and states needs
     * at least 8 entries; entries 0, 7 and 14 all follow states[1], the same three keys that
     * addarabicnote changes for group 0.
     */
    public boolean[] getarabickey(boolean[] states){
        boolean[] arabicKeys =new boolean[15];

        arabicKeys[0]=states[1];
        arabicKeys[1]=states[2];
        arabicKeys[2]=states[3];
        arabicKeys[3]=states[4];
        arabicKeys[4]=states[5];
        arabicKeys[5]=states[6];
        arabicKeys[6]=states[7];
        arabicKeys[7]=states[1];
        arabicKeys[8]=states[2];
        arabicKeys[9]=states[3];
        arabicKeys[10]=states[4];
        arabicKeys[11]=states[5];
        arabicKeys[12]=states[6];
        arabicKeys[13]=states[7];
        arabicKeys[14]=states[1];
        return arabicKeys;
    }

    /**
     * Groups 0 to 6 change keys n and n+7, and group 0 also changes key 14; groups 7 to 11 change
     * keys n+8 and n+13, so 9 changes keys 17 and 22. Any other number leaves the map unchanged.
     */
    public void addarabicnote(int notenum){
        switch (notenum){
            case 0:
                freqMap.put(0,arabMap.get(0));
                freqMap.put(7,arabMap.get(7));
                freqMap.put(14,arabMap.get(14));

            break;
            case 1:
                freqMap.put(1,arabMap.get(1));
                freqMap.put(8,arabMap.get(8));
            break;
            case 2:
                freqMap.put(2,arabMap.get(2));
                freqMap.put(9,arabMap.get(9));
            break;
            case 3:
                freqMap.put(3,arabMap.get(3));
                freqMap.put(10,arabMap.get(10));
            break;
            case 4:
                freqMap.put(4,arabMap.get(4));
                freqMap.put(11,arabMap.get(11));
            break;
            case 5:
                freqMap.put(5,arabMap.get(5));
                freqMap.put(12,arabMap.get(12));
            break;
            case 6:
                freqMap.put(6,arabMap.get(6));
                freqMap.put(13,arabMap.get(13));
            break;
            case 7:
                freqMap.put(15,arabMap.get(15));
                freqMap.put(20,arabMap.get(20));
            break;
            case 8:
                freqMap.put(16,arabMap.get(16));
                freqMap.put(21,arabMap.get(21));
            break;
            case 9:
                freqMap.put(17,arabMap.get(17));
                freqMap.put(22,arabMap.get(22));
            break;
            case 10:
                freqMap.put(18,arabMap.get(18));
                freqMap.put(23,arabMap.get(23));
            break;
            case 11:
                freqMap.put(19,arabMap.get(19));
                freqMap.put(24,arabMap.get(24));
            break;
        }
    }

    /**
     * Writes all 25 keys, so it also clears any value addarabicnote put in. Keys 0 to 14 rise from
     * 0.5 through 1.0 at key 7 to 2.0; keys 15 to 24 hold values that lie between neighbours of
     * that run.
     */
    public void setDefault(){
        freqMap.put(0,0.5f);
        freqMap.put(1,0.561231f);
        freqMap.put(2,0.62996054f);
        freqMap.put(3,0.70710677f);
        freqMap.put(4,0.74915355f);
        freqMap.put(5,0.8408964f);
        freqMap.put(6,0.9438743f);
        freqMap.put(7,1.0f);
        freqMap.put(8,1.122462f);
        freqMap.put(9,1.2599211f);
        freqMap.put(10,1.4142135f);
        freqMap.put(11,1.4983071f);
        freqMap.put(12,1.6817929f);
        freqMap.put(13,1.8877486f);
        freqMap.put(14,2.0f);
        freqMap.put(15,0.5297316f);
        freqMap.put(16,0.59460354f);
        freqMap.put(17,0.6674199f);
        freqMap.put(18,0.7937005f);
        freqMap.put(19,0.8908987f);
        freqMap.put(20,1.0594631f);
        freqMap.put(21,1.1892071f);
        freqMap.put(22,1.3348398f);
        freqMap.put(23,1.587401f);
        freqMap.put(24,1.7817974f);
    }

    /**
     * Replaces arabMap with a new map holding the same 25 keys as setDefault and returns it; the
     * constructor's call gives addarabicnote values to copy.
     */
    public HashMap<Integer, Float> setArabicmap()
    {
        arabMap= new HashMap<>();
        arabMap.put(0,0.5f);
        arabMap.put(15,0.514866f);

        arabMap.put(1,0.545481f);
        arabMap.put(16,0.577917f);

        arabMap.put(2,0.612282f);

        arabMap.put(17,0.64869f);
        arabMap.put(3,0.687263f);
        arabMap.put(4,0.72813016f);
        arabMap.put(18,0.771427f);
        arabMap.put(5,0.817298f);
        arabMap.put(19,0.865898f);
        arabMap.put(6,0.917387f);
        arabMap.put(7,0.971937f);
        arabMap.put(20,1.029732f);
        arabMap.put(8,1.090963f);
        arabMap.put(21,1.155835f);
        arabMap.put(9,1.224564f);
        arabMap.put(22,1.29738f);
        arabMap.put(10,1.374527f);
        arabMap.put(11,1.45626f);
        arabMap.put(23,1.542854f);
        arabMap.put(12,1.634597f);
        arabMap.put(24,1.731795f);
        arabMap.put(13,1.834773f);
        arabMap.put(14,1.943874f);

        return arabMap;
    }

    /**
     * Each call appends the 20 names again to the same field list, so a second call returns 40
     * entries.
     */
    public List<String> getTonename() {
        tonename.add("Piano 1");tonename.add("Piano 2");tonename.add("Piano 3");tonename.add("Guitar");
        tonename.add("Electrical Piano");tonename.add("Vibra");tonename.add("Pizzicato");tonename.add("Rhodes");
        tonename.add("Sax");tonename.add("Synth");tonename.add("Accordion");tonename.add("Bass");
        tonename.add("Flute");tonename.add("Harmonica");tonename.add("Harp");tonename.add("Macaras");
        tonename.add("Organ");tonename.add("Trumpet");tonename.add("Vibraphone");tonename.add("Violin");
        return tonename;
    }

    /**
     * Index 0 is the default entry, followed by 12 others; like getTonename, it appends to the
     * field list on every call.
     */
    public List<String> getTunename() {
        tunename.add("Default Classic");
        tunename.add("Arabic Fa");tunename.add("Arabic Sol");tunename.add("Arabic La");
        tunename.add("Arabic Si");tunename.add("Arabic Do");tunename.add("Arabic Re");tunename.add("Arabic Mi");
        tunename.add("Arabic Fa#");tunename.add("Arabic Sol#");tunename.add("Arabic La#");tunename.add("Arabic Do#");
        tunename.add("Arabic Re#");

        return tunename;
    }

    /**
     * Keeps bytes 0 to 11 unchanged, then every second byte from 12 on; data needs at least 12
     * bytes. For 20 bytes, size is 20/2+6 = 16: bytes 0 to 11 are copied, then bytes 12, 14, 16
     * and 18 fill slots 12 to 15.
     */
    public byte[] speedup(byte[] data){

        int size = (data.length / 2)+6;
        byte[] faster= new byte[size];
        for(int i=0;i<12;i++){
            faster[i]=data[i];
        }
        int k=0;
        for(int i=12;i<data.length;k+=1,i+=2){
            faster[k+12]=data[i];
        }

        return faster;
    }
}
