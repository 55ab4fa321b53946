/*
 * Resumes ManageOutletsViewModel.searchOutlets: each resume stores the incoming value and
 * re-enters that static method with this object, whose fields hold what it keeps between
 * suspensions.
 */
package app.outlets.manage;

import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel;

import java.util.ArrayList;

import coroutines.ContinuationImpl;

public final class LoadOutletListContinuation extends ContinuationImpl {

    public ArrayList items;
    public Object result;
    public int label;
    public final ManageOutletsViewModel model;

    public LoadOutletListContinuation(ManageOutletsViewModel model, ContinuationImpl continuation) {
        super(continuation);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return ManageOutletsViewModel.searchOutlets(model, this);
    }

}
