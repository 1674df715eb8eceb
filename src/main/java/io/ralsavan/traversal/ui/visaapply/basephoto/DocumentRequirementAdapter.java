/*
 * Shows a list of document requirements, each a pair of main text and optional instruction text,
 * in document_require_item rows. onCreateViewHolder inflates a row and its holder looks up the
 * TextViewWithInstruction once; onBindViewHolder then sets the text from the pair's first value
 * and adds an information icon with the second value when that value is non-empty.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.TextViewWithInstruction;

import java.util.List;

import kotlin.Pair;

public final class DocumentRequirementAdapter extends RecyclerView.Adapter<DocumentRequirementAdapter.DocumentRequirementHolder> {
   private final List<Pair<String, String>> dataSet;

   @Override
   public void onBindViewHolder(DocumentRequirementAdapter.DocumentRequirementHolder viewHolder, int position) {
      // An empty second value clears the instruction item, so a reused row keeps none from the
      // item it showed before.
      if (this.dataSet.get(position).getSecond().length() > 0) {
         viewHolder.getTextView().setInstructionItem(new Pair<>(R.drawable.ic_information_gray, this.dataSet.get(position).getSecond()));
      } else {
         viewHolder.getTextView().setInstructionItem(null);
      }

      viewHolder.getTextView().setText(this.dataSet.get(position).getFirst());
   }

   @Override
   public DocumentRequirementAdapter.DocumentRequirementHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_require_item, viewGroup, false);
      return new DocumentRequirementAdapter.DocumentRequirementHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.dataSet.size();
   }

   /**
    * The list is kept as given, not copied, so later changes to it show only after the caller
    * notifies the adapter.
    */
   public DocumentRequirementAdapter(List<Pair<String, String>> dataSet) {
      this.dataSet = dataSet;
   }

   public static final class DocumentRequirementHolder extends RecyclerView.ViewHolder {
      private final TextViewWithInstruction textView;

      public DocumentRequirementHolder(View view) {
         super(view);
         // Looked up once per row view, so rebinding does not search the view hierarchy again.
         this.textView = view.findViewById(R.id.tvText);
      }

      public final TextViewWithInstruction getTextView() {
         return this.textView;
      }
   }
}
