// AsyncListDiffer, shrunk.
package f.t.e;

import androidx.recyclerview.widget.*;
import java.util.List;

public class d<T> extends AsyncListDiffer<T> {
  public d(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> callback) {
    super(adapter, callback);
  }

  public void b(List<T> list, Runnable commitCallback) {
    submitList(list, commitCallback);
  }
}
