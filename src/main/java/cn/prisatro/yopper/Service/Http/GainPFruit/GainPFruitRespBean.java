/*
 * Reply holder whose resp payload carries one integer, availableBalance, wrapped in the nested
 * Available class.
 */
package cn.prisatro.yopper.Service.Http.GainPFruit;

import cn.prisatro.yopper.Service.Http.RespBean;

import java.io.Serializable;

public class GainPFruitRespBean extends RespBean {

    private Available resp;

    public Available getResp() {
        return resp;
    }

    public void setResp(Available resp) {
        this.resp = resp;
    }

    /**
     * Available is a non-static inner class, so each instance holds a reference to an enclosing
     * GainPFruitRespBean.
     */
    public class Available implements Serializable {
        private int availableBalance;

        public int getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(int availableBalance) {
            this.availableBalance = availableBalance;
        }
    }

}
