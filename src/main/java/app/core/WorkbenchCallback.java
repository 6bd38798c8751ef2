package app.core;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * One class serves every WorkbenchApi call. index picks the call, and the same index must mean the
 * same call in onFailure and in onResponse.
 */
public final class WorkbenchCallback implements Callback2 {
    public final int index;
    public final ApiCallback3 callback;
    public final WorkbenchApi api;

    @Override // app.core.Callback2
    public final void onFailure(CopyableMarker call, IOException ex) {
        // Nothing checks the range of index. Every value from 29 up falls to default and is logged
        // as updateHosts.
        switch (this.index) {
            case 0:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRoundOtherSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 1:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRoundStatisticsSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 2:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRoundStatisticsSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 3:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getHostSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 4:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateHostSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 5:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getFixedSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 6:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateFixedSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 7:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInRecords failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 8:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInDetailText failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 9:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 10:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("checkAdminPermission failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 11:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMicStats failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 12:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMicRecordDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 13:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftReport failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 14:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftReportDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 15:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getIdleList failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 16:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 17:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCardNames failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 18:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("batchAddToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 19:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("clearToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 20:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMemberToptaskDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 21:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGroupMemberBenefits failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 22:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 23:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCardLogs failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 24:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftNames failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 25:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClaimSuggestions failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 26:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRobotProfile failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 27:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRobotAvatar failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 28:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRobotProfile failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            // Adding a call means inserting a new case before default in both switches, keeping
            // the two numberings identical.
            default:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateHosts failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
        }
    }

    @Override // app.core.Callback2
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        switch (this.index) {
            // Index 0 is updateRoundOtherSettings, per the failure labels.
            case 0:
                this.api.deliverResult(response, this.callback);
                return;
            // Index 1 is getRoundStatisticsSettings and index 2 is its update, so only 1 names a
            // result class.
            case 1:
                this.api.deliverParsedResult(response, RoomLimitConfig.class, this.callback);
                return;
            case 2:
                this.api.deliverResult(response, this.callback);
                return;
            // Indexes 3 and 4 are getHostSchedule and updateHostSchedule, and only the get parses
            // into TimeSlotList.
            case 3:
                this.api.deliverParsedResult(response, TimeSlotList.class, this.callback);
                return;
            case 4:
                this.api.deliverResult(response, this.callback);
                return;
            // Indexes 5 and 6 pair getFixedSchedule with updateFixedSchedule in the same way.
            case 5:
                this.api.deliverParsedResult(response, ScheduleData.class, this.callback);
                return;
            case 6:
                this.api.deliverResult(response, this.callback);
                return;
            // Indexes 7 to 9 are the three clock-in reads, and each has its own result class.
            case 7:
                this.api.deliverParsedResult(response, ClockInHolder.class, this.callback);
                return;
            case 8:
                this.api.deliverParsedResult(response, ClockInDetail.class, this.callback);
                return;
            case 9:
                this.api.deliverParsedResult(response, ClockInDetail.class, this.callback);
                return;
            // Index 10 is checkAdminPermission, and it parses into AdminRole.
            case 10:
                this.api.deliverParsedResult(response, AdminRole.class, this.callback);
                return;
            case 11:
                this.api.deliverParsedResult(response, TaskSource.class, this.callback);
                return;
            case 12:
                this.api.deliverParsedResult(response, RoomSettlement.class, this.callback);
                return;
            case 13:
                this.api.deliverParsedResult(response, TemplateSource.class, this.callback);
                return;
            case 14:
                this.api.deliverParsedResult(response, GiftSummary.class, this.callback);
                return;
            case 15:
                this.api.deliverParsedResult(response, ListItemHolder.class, this.callback);
                return;
            // Indexes 16 to 23 are the top-task card calls. 18, 19 and 22 change cards and parse
            // nothing.
            case 16:
                this.api.deliverParsedResult(response, TopTaskCards.class, this.callback);
                return;
            case 17:
                this.api.deliverParsedResult(response, TopTaskCardNames.class, this.callback);
                return;
            case 18:
                this.api.deliverResult(response, this.callback);
                return;
            case 19:
                this.api.deliverResult(response, this.callback);
                return;
            case 20:
                this.api.deliverParsedResult(response, CardsResponse.class, this.callback);
                return;
            case 21:
                this.api.deliverParsedResult(response, BenefitQuota.class, this.callback);
                return;
            case 22:
                this.api.deliverResult(response, this.callback);
                return;
            case 23:
                this.api.deliverParsedResult(response, TopTaskCardLogs.class, this.callback);
                return;
            case 24:
                // List<String>
                Class cls = List.class;
                Type[] typeArr = {String.class};
                this.api.deliverParsedResult(response, new ParameterizedTypeImpl(cls, typeArr), this.callback);
                return;
            case 25:
                this.api.deliverParsedResult(response, ClaimSuggestions.class, this.callback);
                return;
            // Indexes 26 to 28 are the robot profile get, the avatar get and the profile update.
            case 26:
                this.api.deliverParsedResult(response, RobotProfileResponse.class, this.callback);
                return;
            case 27:
                this.api.deliverParsedResult(response, RobotProfile.class, this.callback);
                return;
            case 28:
                this.api.deliverResult(response, this.callback);
                return;
            // As in onFailure, every index past 28 lands here.
            default:
                this.api.deliverResult(response, this.callback);
                return;
        }
    }

    /**
     * Use 0 to 28 for a named call. Any other value is handled as updateHosts.
     */
    public WorkbenchCallback(WorkbenchApi workbenchApi, ApiCallback3 apiCallback3, int i) {
        this.index = i;
        this.api = workbenchApi;
        this.callback = apiCallback3;
    }
}
