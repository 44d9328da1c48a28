/*
 * Feeds a list view with one row per string, each row a label plus a checkbox. The checkbox state
 * comes from a boolean array read by the same position as the string. setcheck swaps that array,
 * and the new states show once rows are redrawn.
 */
package welrovex.arabicapiano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class tuneAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    private List<String> list;
    private List<Integer> photolist;
    boolean istunelist;
    boolean[] checklist;

    public tuneAdapter(Context context,List<String> list, boolean[] checklist, boolean istunelist) {
        this.context = context;
        this.list = list;
        this.istunelist = istunelist;
        this.inflater = LayoutInflater.from(context);
        this.checklist = checklist;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time and convertView is ignored, so no checkbox state
        // carries over from a recycled row.
        View row = inflater.inflate(R.layout.new_tune_item, null);

        TextView textView = row.findViewById(R.id.t1);
        CheckBox checkBox = row.findViewById(R.id.c1);
        textView.setText(list.get(position));

        // checklist must be at least as long as list, or the later positions throw
        // ArrayIndexOutOfBoundsException.
        if (checklist[position]){checkBox.setChecked(true);}
        else {checkBox.setChecked(false);}
        return row;
    }
    /**
     * This does not notify observers, so rows already shown keep their old checks until they are
     * redrawn.
     */
    public void setcheck(boolean[] checkarray){
        this.checklist = checkarray;
    }
}
