package z.td.component.holder.adapter.interfaces;

/**
 * The pages of a pager holder: how many, each page's item and title.
 */
public interface IAdapter<T> {

    T getItem(int position);

    int getSize();

    CharSequence getPageTitle(int position);
}
