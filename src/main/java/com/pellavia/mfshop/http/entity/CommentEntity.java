package com.pellavia.mfshop.http.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String user_id;
	public String nick_name;
	public String headimg;
	public String content;
	/**
	 * addtime is a number here; OrderDetailsEntity keeps its add_time as text.
	 */
	public long addtime;
	public int  love; 	//点赞
	public int  comments; //评论
}
