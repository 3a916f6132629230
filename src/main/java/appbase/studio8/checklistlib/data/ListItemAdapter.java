/*
 * Shows the items of one ListData in a list view and binds each row through data binding. Each row
 * offers two popup menus: one to delete, reorder or copy the item, and one to change its state.
 * The adapter is built on the list that getItems() returns, so its add, insert and remove calls
 * change the ListData's own items, which save() then writes to disk. listData and Instance are
 * static, so the most recently created adapter decides which list the menus save and which adapter
 * dataUpdated() refreshes. After a move, scroll requests go to static listeners.
 */
package appbase.studio8.checklistlib.data;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import appbase.studio8.checklistlib.R;
import appbase.studio8.checklistlib.databinding.LayoutListitemBinding;
import appbase.studio8.sharelib.popupmenu.PopupMenu;
import appbase.studio8.sharelib.preferences.FileStorage;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends ArrayAdapter<ListData.ListItem>{
    private static final String TAG = "ListItemAdapter";
    public static ListData listData;
    public static String FileFolder="list";
    public static String FileName="listpreview.json";
    private static List<ItemUpdateListener> itemUpdateListeners=new ArrayList<>();

    private static ListItemAdapter Instance=null;

    private Context context;
    FileStorage fileMgr;

    LayoutInflater inflater=null;
    /**
     * Replaces the static listData and Instance with this adapter's list and this adapter.
     */
    public ListItemAdapter(Context context, @NonNull ListData listData) {
        super(context,R.layout.layout_listitem,listData.getItems());
        this.context=context;
        fileMgr= FileStorage.getInstance(context);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listData=listData;
        Instance=this;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position,convertView,parent);
    }

    private View createView(int position, View convertView, ViewGroup parent) {
        final ListData.ListItem li = getItem(position);
        View vi=convertView;
        LayoutListitemBinding binding;

        // A recycled row is reused only when it carries a binding tag; otherwise a fresh row is
        // inflated and tagged with its binding.
        if (convertView == null || convertView.getTag() == null) {
            // Inflate a new view.
            binding= DataBindingUtil.inflate(inflater,R.layout.layout_listitem,parent,false);
            vi= binding.getRoot();
            vi.setTag(binding);

        }
        else{
            binding= (LayoutListitemBinding) vi.getTag();
        }
        binding.setItem(li);

        // Listeners are set again on every bind because a recycled row may now show a different
        // item.
        binding.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createMenu(li,v).show();
            }
        });

        binding.stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createStateMenu(li,v).show();
            }
        });

        return vi;

    }


    public interface ItemUpdateListener{
        void scrollTo(int index);
    }

    public static void addItemUpdateListeners(ItemUpdateListener listener){
        itemUpdateListeners.add(listener);
    }
    private PopupMenu createMenu(final ListData.ListItem item, View v){
        PopupMenu menu=new PopupMenu(getContext(),v);
        menu.inflate2(R.menu.item_menu);

        // The position is taken once, when the menu is built, and every move below uses it.
        final int index=getPosition(item);
        int max= getCount();
        // Entries that would do nothing, or repeat a simpler move, are removed. Example with 5
        // items: index 0 loses move up and move to top; index 1 loses only move to top; index 3
        // loses move to bottom, since move down already gets there; index 4 loses move down and
        // move to bottom.
        if(index==0){
            menu.getMenu().removeItem(R.id.moveup);
        }
        if(max-1==index){
            menu.getMenu().removeItem(R.id.movedown);
        }
        if(index<=1){
            menu.getMenu().removeItem(R.id.movetoTop);
        }
        if(max-index<=2){
            menu.getMenu().removeItem(R.id.movetoBottom);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener(){

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Deleting changes the counts, so both the list file and the preview list are
                // saved.
                if(menuItem.getItemId()==R.id.delete_ok) {
                    remove(item);
                    listData.updateCounters();
                    listData.save();
                    listData.getPreview().save();
                }else if(menuItem.getItemId()==R.id.movedown){
                    // After the remove, later items shift left, so inserting at index+1 puts the
                    // item just after its former next neighbour. Moves keep the counts unchanged,
                    // so only the list file is saved.
                    remove(item);
                    insert(item,index+1);
                    for(ItemUpdateListener l:itemUpdateListeners){
                        l.scrollTo(index+1);
                    }

                    listData.save();
                }else if(menuItem.getItemId()==R.id.moveup){
                    remove(item);
                    insert(item,index-1);
                    for(ItemUpdateListener l:itemUpdateListeners){
                        l.scrollTo(index-1);
                    }
                    listData.save();
                }else if(menuItem.getItemId()==R.id.movetoTop){
                    remove(item);
                    insert(item,0);
                    for(ItemUpdateListener l:itemUpdateListeners){
                        l.scrollTo(0);
                    }
                    listData.save();
                }else if(menuItem.getItemId()==R.id.movetoBottom){
                    remove(item);
                    add(item);
                    for(ItemUpdateListener l:itemUpdateListeners){
                        l.scrollTo(getCount()-1);
                    }
                    listData.save();
                }else if(menuItem.getItemId()==R.id.copy){
                    ListData.ListItem newItem=new ListData.ListItem(listData);
                    newItem.setTitle(item.getTitle());
                    add(newItem);
                    for(ItemUpdateListener l:itemUpdateListeners){
                        l.scrollTo(getCount()-1);
                    }

                    listData.updateCounters();
                    listData.save();
                    listData.getPreview().save();
                }

                return true;
            }
        });
        return menu;
    }


    private PopupMenu createStateMenu(final ListData.ListItem item, View v){
        PopupMenu menu=new PopupMenu(getContext(),v);
        menu.inflate2(R.menu.state_menu);

        switch (item.getState()){
            case TODO:
                menu.getMenu().removeItem(R.id.todo);
                menu.getMenu().removeItem(R.id.done);
                break;
            case DOING:
                menu.getMenu().removeItem(R.id.todo);
                menu.getMenu().removeItem(R.id.doing);
                break;
            case DONE:
                menu.getMenu().removeItem(R.id.done);
                break;
            default:break;
        }

        menu.setOnMenuItemClickListener(new PopupMenu.MenuItemClickListener(){

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if(menuItem.getItemId()==R.id.doing) {
                    // setState already recounts the preview. The saves then store the item's state
                    // and times in the list file and the new counts in the preview list.
                    item.setState(ListPreview.State.DOING);
                    listData.save();
                    listData.getPreview().save();
                }else if(menuItem.getItemId() == R.id.done){
                    item.setState(ListPreview.State.DONE);
                    listData.save();
                    listData.getPreview().save();
                }else if(menuItem.getItemId() == R.id.todo){
                    item.setState(ListPreview.State.TODO);
                    listData.save();
                    listData.getPreview().save();
                }

                return true;
            }
        });
        return menu;
    }

    public void saveList(){
        listData.save();
    }

    /**
     * Removes one item and saves the list file; the preview counters are not recounted here.
     */
    public void deleteList(ListData.ListItem item){
        this.remove(item);
        saveList();
    }

    /**
     * Notifies the most recently constructed adapter, which may not be this one.
     */
    public void dataUpdated(){
        if(Instance!=null)
            Instance.notifyDataSetChanged();
    }



}
