/*
 * Loads pages of withdrawal records from the service method s_shop_account_withdraw_record by
 * overriding BasePresenter hooks. Each result goes to the BaseTview chosen by its flag: "FRIST_f"
 * for the first page, "LOAD_MORE_l" for more, "REFRESH_r" for a refresh. Thrown errors go to
 * methoderror, and server result errors go to showToastF.
 */
package com.draledex.dottreasure.spage.approvename;

import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.baseView.BaseTview;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.RecType;
import com.draledex.dottreasure.mannger.http.ResultException;

import java.util.ArrayList;

import okhttp3.RequestBody;

import rx.Observable;

public class WithdrawRecordPresenter  extends BasePresenter{
    /**
     * Service key handed to getBaseModelRequestString for every request.
     */
    public static final String SSAW_RECORD= "s_shop_account_withdraw_record";

    private BaseTview baseTview;

    public WithdrawRecordPresenter(BaseTview baseTview) {
        this.baseTview = baseTview;
    }


    @Override
    protected void onCatch(Throwable throwable, String flag) {
        super.onCatch(throwable, flag);
        baseTview.methoderror(throwable.getMessage(), flag);
    }


    @Override
    protected void onCatchError(ResultException error, String flag) {
        baseTview.showToastF(error.getMessage());
    }

    @Override
    protected void onAllSuccess(Object obj, String flag) {
        super.onAllSuccess(obj, flag);
        // Expects result_json to be a RecType; any other result makes this cast throw.
        ArrayList mDates = ((RecType) ((BaseEntity) obj).result_json).list;

        if (flag.equals("FRIST_f")) {
            baseTview.showFinishDates(mDates);
        } else if (flag.equals("LOAD_MORE_l")) {
            baseTview.loadMoreFinish(mDates);
        } else if (flag.equals("REFRESH_r")) {
            baseTview.showRefreshFinish(mDates);
        }

        // A page shorter than the 12 requested by WithdrawRecordFragment marks the end of the
        // records.
        if (mDates.size() < 12)
            refreshFooter(mDates.size());
    }

    @Override
    protected void onFail() {

    }

    private void refreshFooter(int listSize) {
    }

    @Override
    protected Observable getObservable(RequestBody requestBody, String flag) {
        // Every flag uses the same endpoint; only the request body, with its page number, differs.
        return getService()
                .s_shop_account_withdraw_record(getBaseModelRequestString(SSAW_RECORD),requestBody);
    }
}
