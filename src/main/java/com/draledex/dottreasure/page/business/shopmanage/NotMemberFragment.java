/*
 * Shows an id number and, when its button is tapped, asks the parent fragment to show the next id.
 * The id is stored both in a field and in the arguments bundle. baseInit reads it back from the
 * arguments and writes it into the text view.
 */
package com.draledex.dottreasure.page.business.shopmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.fragment.BaseFragment;

import java.util.List;

public class NotMemberFragment extends BaseFragment {

    /**
     * This field copy is overwritten from the arguments in baseInit.
     */
    int id;

    public NotMemberFragment() {
    }

    public NotMemberFragment(int id){
        super();
        this.id=id;
        // Kept in the arguments too, so a fragment the system re-creates shows the same id.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        setArguments(bundle);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_notmember;
    }


    TextView text;

    /**
     * The parent must be a ShopManageFragment_old, or the cast throws. For example, a fragment
     * showing id 3 calls setdata(4).
     */
    void clickbtn(View v){
        ((ShopManageFragment_old)getParentFragment()).setdata(id+1);
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Reading the id needs an arguments bundle, which only the id constructor sets. A fragment
        // made with the no-argument constructor needs setArguments called first.
        id = getArguments().getInt("id");
      text.setText(id+"");
    }

    @Override
    protected void reGetData() {

    }

    @Override
    public void showRefreshFinish(List list) {

    }

    @Override
    public void loadMoreFinish(List list) {

    }

    @Override
    public void hasNoMoreDate() {

    }

    @Override
    public void showToastError() {

    }

}
