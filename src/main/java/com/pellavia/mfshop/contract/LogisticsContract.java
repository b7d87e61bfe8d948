/*
 * Declares an empty presenter and a view that takes company and mail strings, a LogisticsData list
 * and a LogisticsEntity.MessageEntity, returns a code string and switches among empty, content and
 * error states.
 */
package com.pellavia.mfshop.contract;

import com.pellavia.mfshop.base.BaseView;
import com.pellavia.mfshop.http.entity.LogisticsEntity;
import com.pellavia.mfshop.weight.logistics.LogisticsData;

import java.util.List;

public class LogisticsContract {
    public interface Presenter {

    }

    public interface View extends BaseView {
        void setLogisticsInfo(String company, String mail);

        void setData(List<LogisticsData> data);

        void setEntity(LogisticsEntity.MessageEntity entity);


        void showEmpty();

        void showContent();

        void showError();


        String getCode();
    }
}
