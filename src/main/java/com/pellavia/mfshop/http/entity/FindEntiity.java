/*
 * Serializable post entry with author details, title and text, like and comment counts that start
 * at 0, a long addtime, and image URLs.
 */
package com.pellavia.mfshop.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindEntiity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String title;
	public String user_id;
	public String nick_name;
	public String headimg;
	public String content;
	public int love =0;//点赞
	public int comments=0;//评论
	public long addtime;

	public List<String> images = new ArrayList<String>();

	/**
	 * Nested image holder; the images list above holds plain strings, not FindImage objects.
	 */
	public static class FindImage implements Serializable{
		private static final long serialVersionUID = 1L;
		public String imageUrl;
		public String image;
	}
}
