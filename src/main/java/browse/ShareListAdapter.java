/*
 * Shows a list of strings as rows, each with a share icon that opens a send chooser with that
 * row's text and, when showActions is set, a second icon that opens a web search for it.
 * onCreateViewHolder inflates a row binding into an ItemViewHolder. onBindViewHolder fills in the
 * text, wires the click listeners and plays a scale-in animation on the row. The host Activity
 * passed in starts the chooser and browser intents.
 */
package browse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpandableListviewMessageChildviewBinding;

import java.util.ArrayList;

public final class ShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> items;
    private Activity hostActivity;
    private boolean showActions;

    public ShareListAdapter(ArrayList<String> items, Activity activity, boolean showActions) {

        this.items = items;
        this.hostActivity = activity;
        this.showActions = showActions;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands a
        // holder built for one position to another; items.get(getItemViewType(position)) is
        // therefore items.get(position).
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpandableListviewMessageChildviewBinding binding = ExpandableListviewMessageChildviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.getBinding().txtMessage.setText(items.get(getItemViewType(position)));
            // position is final and captured here, so a click always shares the text of the row as
            // it was bound.
            itemHolder.getBinding().ivShareMessage.setOnClickListener(view -> {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = items.get(getItemViewType(position));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                hostActivity.startActivity(Intent.createChooser(sharingIntent, "Share With:"));
            });
            // The verify icon is shown and given a listener only when showActions is true;
            // otherwise it keeps the visibility set in the layout.
            if (showActions) {
                itemHolder.getBinding().ivVerifyIcon.setVisibility(View.VISIBLE);
                itemHolder.getBinding().ivVerifyIcon.setOnClickListener(view -> {
                    try {
                        // Uri.encode percent-escapes spaces and reserved characters so the whole
                        // text becomes one query value, e.g. "a b" turns into "a%20b".
                        String query = "https://www.google.co.in/search?q=" + Uri.encode(items.get(getItemViewType(position)));
                        Uri webaddress = Uri.parse(query);
                        Intent gotoGoogle = new Intent(Intent.ACTION_VIEW, webaddress);
                        hostActivity.startActivity(gotoGoogle);
                    } catch (Exception ex) {
                    }
                });
            }

            animateItemIn(itemHolder.itemView);
        } catch (Exception e) {
            Log.d("Tag", "Data" + e);
        }
    }

    private void animateItemIn(View view) {
        // Grows the row from zero to full size on both axes, pivoting on its centre (0.5 relative
        // to itself), over 1000 ms.
        ScaleAnimation slide = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        slide.setDuration(1000);
        view.startAnimation(slide);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private ExpandableListviewMessageChildviewBinding binding;

        public ItemViewHolder(ExpandableListviewMessageChildviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ExpandableListviewMessageChildviewBinding getBinding() {
            return binding;
        }
    }
}
