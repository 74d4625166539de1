/*
 * Holds fourteen text fields whose snake_case names are mirrored exactly in their accessors, such
 * as getResp_code and setResp_code. Every field is a String that is null until set, and no method
 * parses, checks or links any of them.
 */
package com.example.wby.lixin.bean;

public class BindCardResultBean {
    private String additional_info;
    private String bind_id;
    private String data_type;
    private String member_id;
    private String req_reserved;
    /**
     * resp_code and resp_msg are plain Strings. Nothing here defines which codes mean success, so
     * callers compare the text and must allow for null.
     */
    private String resp_code;
    private String resp_msg;
    private String terminal_id;
    /**
     * trade_date is kept as text and is never parsed into a date, so any format check or date
     * arithmetic belongs to the caller.
     */
    private String trade_date;
    private String trans_id;
    /**
     * trans_id and trans_serial_no are separate values, and nothing here ties them together or to
     * bind_id.
     */
    private String trans_serial_no;
    private String txn_sub_type;
    private String txn_type;
    /**
     * version is a String, unlike the numeric versionOrder in AppUpdateBean, so it compares as
     * text unless parsed.
     */
    private String version;

    public String getAdditional_info() {
        return additional_info;
    }

    public String getBind_id() {
        return bind_id;
    }

    public String getData_type() {
        return data_type;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getReq_reserved() {
        return req_reserved;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getTrans_serial_no() {
        return trans_serial_no;
    }

    public String getTxn_sub_type() {
        return txn_sub_type;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public String getVersion() {
        return version;
    }

    public void setAdditional_info(String additional_info) {
        this.additional_info = additional_info;
    }

    public void setBind_id(String bind_id) {
        this.bind_id = bind_id;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setReq_reserved(String req_reserved) {
        this.req_reserved = req_reserved;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_msg(String resp_msg) {
        this.resp_msg = resp_msg;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setTrans_serial_no(String trans_serial_no) {
        this.trans_serial_no = trans_serial_no;
    }

    public void setTxn_sub_type(String txn_sub_type) {
        this.txn_sub_type = txn_sub_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
