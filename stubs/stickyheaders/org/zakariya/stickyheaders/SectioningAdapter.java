// Stand-in for the StickyHeaders library's SectioningAdapter (not on Maven Central), written from this app's callers.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are laid out in sections: each section is an optional header,
 * its items, then an optional footer. Subclasses describe the sections and create and bind a view
 * holder for each kind of row; adapter positions are worked out from those counts on every call,
 * so they always follow the subclass's current data.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int KIND_HEADER = 0;
    private static final int KIND_ITEM = 1;
    private static final int KIND_FOOTER = 2;
    private static final int KIND_COUNT = 3;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Where an adapter position falls: its section, its kind of row, and for items their indexes. */
    private static final class Row {
        int section;
        int kind;
        int itemIndex = -1;
        int absoluteItemIndex = -1;
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    /** Footers of different user types get separate view types, so they are not recycled into each other. */
    public int getSectionFooterUserType(int sectionIndex) {
        return 0;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        throw new IllegalStateException("a section has a header but onCreateHeaderViewHolder is not overridden");
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        throw new IllegalStateException("a section has a footer but onCreateFooterViewHolder is not overridden");
    }

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    /** itemIndex counts within the section, absoluteItemIndex over the items of all sections. */
    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int absoluteItemIndex);

    /** To be called whenever the sections or their contents change. */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    public int getSectionForAdapterPosition(int adapterPosition) {
        return locate(adapterPosition).section;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0, sections = getNumberOfSections(); section < sections; section++) {
            count += getSectionRowCount(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Row row = locate(position);
        int userType = row.kind == KIND_FOOTER ? getSectionFooterUserType(row.section) : 0;
        return userType * KIND_COUNT + row.kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int userType = viewType / KIND_COUNT;
        switch (viewType % KIND_COUNT) {
            case KIND_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case KIND_FOOTER:
                return onCreateFooterViewHolder(parent, userType);
            default:
                return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = locate(position);
        switch (row.kind) {
            case KIND_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, row.section, 0);
                break;
            case KIND_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, row.section, getSectionFooterUserType(row.section));
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, row.section, row.itemIndex, row.absoluteItemIndex);
                break;
        }
    }

    private int getSectionRowCount(int section) {
        return (doesSectionHaveHeader(section) ? 1 : 0)
                + getNumberOfItemsInSection(section)
                + (doesSectionHaveFooter(section) ? 1 : 0);
    }

    /** Walks the sections in order, e.g. a section with a header, 2 items and a footer covers 4 positions. */
    private Row locate(int position) {
        int start = 0;
        int itemsBefore = 0;
        if (position >= 0) {
            for (int section = 0, sections = getNumberOfSections(); section < sections; section++) {
                int offset = position - start;
                boolean hasHeader = doesSectionHaveHeader(section);
                int items = getNumberOfItemsInSection(section);
                int size = (hasHeader ? 1 : 0) + items + (doesSectionHaveFooter(section) ? 1 : 0);
                if (offset < size) {
                    Row row = new Row();
                    row.section = section;
                    if (hasHeader && offset == 0) {
                        row.kind = KIND_HEADER;
                    } else {
                        int itemIndex = hasHeader ? offset - 1 : offset;
                        if (itemIndex < items) {
                            row.kind = KIND_ITEM;
                            row.itemIndex = itemIndex;
                            row.absoluteItemIndex = itemsBefore + itemIndex;
                        } else {
                            row.kind = KIND_FOOTER;
                        }
                    }
                    return row;
                }
                start += size;
                itemsBefore += items;
            }
        }
        throw new IndexOutOfBoundsException("adapter position " + position + " is outside the " + start + " rows of the sections");
    }
}
