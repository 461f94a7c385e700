// Stands in for RecyclerView.ViewHolder as the bundled RecyclerView's internals name it (item animator, decorations).
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
