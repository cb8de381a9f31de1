/*
 * Holds one result record with a success flag, a message string, a single GroupEntity and a list
 * of ListEntity rows; nothing is computed, and every getter returns exactly what the matching
 * setter last stored. The two nested types are static, so each can be created and filled on its
 * own and then attached through setGroup or setList. No method checks its argument, so null or
 * empty values pass straight through to whoever reads them. Until a setter runs, object fields
 * read as null, numbers as 0 or 0.0 and the flag as false.
 */
package com.mimetia.shangyuansport.entities;

import java.util.List;

public class GroupMessageMatchEntity {

    /**
     * Null until setList runs; an empty list and a missing list are different states that callers
     * must tell apart.
     */
    private List<ListEntity> list;
    private GroupEntity group;
    private String msg;
    /**
     * Defaults to false, so a record that was never filled in reads the same as one reporting
     * failure.
     */
    private boolean success;

    /**
     * Returns the stored GroupEntity reference, which is null if setGroup was never called.
     */
    public GroupEntity getGroup() {
        return group;
    }

    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the held reference itself, not a copy, so adding or removing rows through it changes
     * this record's list too.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list are
     * seen through getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One row of the list; ids are ints, so an id that was never set reads as 0 and cannot be told
     * apart from a real 0.
     */
    public static class ListEntity {
        private String venue_position;
        /**
         * Times are held as plain strings with no parsing, so any format passes, and sorting by
         * these values compares text rather than time.
         */
        private String create_time;
        private String end_time;
        /**
         * Status is kept as a String here, while GroupEntity keeps its istatus as an int; code
         * comparing the two must convert one side.
         */
        private String istatus;
        /**
         * Coordinates default to 0.0, which is also a valid position, so an unset location cannot
         * be detected from the value alone.
         */
        private double longitude;
        /**
         * The chall_ and resp_ fields come in matching sets of four (user id, group id, group
         * name, group image) and are set independently; nothing keeps the two sides consistent.
         */
        private int chall_user_id;
        private String itype;
        private double latitude;
        private int resp_group_id;
        private int id;
        private String chall_group_img;
        private String resp_group_name;
        private String title;
        private int resp_user_id;
        private String start_time;
        private int chall_group_id;
        private String chall_group_name;
        private String resp_group_img;
        /**
         * win_user_id is a plain int that defaults to 0; nothing here links it to chall_user_id or
         * resp_user_id, so any value can be stored.
         */
        private int win_user_id;

        public String getVenue_position() {
            return venue_position;
        }

        public void setVenue_position(String venue_position) {
            this.venue_position = venue_position;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIstatus() {
            return istatus;
        }

        public void setIstatus(String istatus) {
            this.istatus = istatus;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getChall_user_id() {
            return chall_user_id;
        }

        public void setChall_user_id(int chall_user_id) {
            this.chall_user_id = chall_user_id;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getResp_group_id() {
            return resp_group_id;
        }

        public void setResp_group_id(int resp_group_id) {
            this.resp_group_id = resp_group_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChall_group_img() {
            return chall_group_img;
        }

        public void setChall_group_img(String chall_group_img) {
            this.chall_group_img = chall_group_img;
        }

        public String getResp_group_name() {
            return resp_group_name;
        }

        public void setResp_group_name(String resp_group_name) {
            this.resp_group_name = resp_group_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getResp_user_id() {
            return resp_user_id;
        }

        public void setResp_user_id(int resp_user_id) {
            this.resp_user_id = resp_user_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getChall_group_id() {
            return chall_group_id;
        }

        public void setChall_group_id(int chall_group_id) {
            this.chall_group_id = chall_group_id;
        }

        public String getChall_group_name() {
            return chall_group_name;
        }

        public void setChall_group_name(String chall_group_name) {
            this.chall_group_name = chall_group_name;
        }

        public String getResp_group_img() {
            return resp_group_img;
        }

        public void setResp_group_img(String resp_group_img) {
            this.resp_group_img = resp_group_img;
        }

        public int getWin_user_id() {
            return win_user_id;
        }

        public void setWin_user_id(int win_user_id) {
            this.win_user_id = win_user_id;
        }
    }

    /**
     * The group that the result refers to; as in ListEntity, each setter simply overwrites one
     * field.
     */
    public static class GroupEntity {
        /**
         * is_accept is an int, not a boolean, so any integer can be stored and its meaning lies in
         * the values that callers use.
         */
        private int is_accept;
        private double longitude;
        private int group_list_count;
        private int match_num;
        private String head_img;
        private String create_time;
        /**
         * hx_group_id is a String while id is an int, so the two identifiers are held and compared
         * in different ways.
         */
        private String hx_group_id;
        private int id;
        private String content;
        private double latitude;
        private String title;
        private String group_card;
        private int master_user_id;
        /**
         * max_num and actual_num are independent ints; no code here keeps actual_num at or below
         * max_num.
         */
        private int max_num;
        private int actual_num;
        private int istatus;

        public int getIstatus() {
            return istatus;
        }

        public void setIstatus(int istatus) {
            this.istatus = istatus;
        }

        public int getMaster_user_id() {
            return master_user_id;
        }

        public void setMaster_user_id(int master_user_id) {
            this.master_user_id = master_user_id;
        }

        public String getGroup_card() {
            return group_card;
        }

        public void setGroup_card(String group_card) {
            this.group_card = group_card;
        }

        public int getActual_num() {
            return actual_num;
        }

        public void setActual_num(int actual_num) {
            this.actual_num = actual_num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public int getIs_accept() {
            return is_accept;
        }

        public void setIs_accept(int is_accept) {
            this.is_accept = is_accept;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getGroup_list_count() {
            return group_list_count;
        }

        public void setGroup_list_count(int group_list_count) {
            this.group_list_count = group_list_count;
        }

        public int getMatch_num() {
            return match_num;
        }

        public void setMatch_num(int match_num) {
            this.match_num = match_num;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getHx_group_id() {
            return hx_group_id;
        }

        public void setHx_group_id(String hx_group_id) {
            this.hx_group_id = hx_group_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
