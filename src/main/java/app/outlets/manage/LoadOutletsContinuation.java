/*
 * Resumes ManageOutletsViewModel.fetchSurvey: each resume stores the value and re-enters that
 * static method with the same model, a fixed 0L and this object.
 */
package app.outlets.manage;

import com.renlaro.app.features.outlets.manageshops.ManageOutletsViewModel;

import coroutines.ContinuationImpl;

public final class LoadOutletsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public ManageOutletsViewModel viewModel;
    public final ManageOutletsViewModel model;

    public LoadOutletsContinuation(ManageOutletsViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is set; the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return ManageOutletsViewModel.fetchSurvey(model, 0L, this);
    }

}
