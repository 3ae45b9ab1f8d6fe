package com.cyvolio.downloadprovider.comment.entity;

/** A commenter's or visitor's membership as a comment list carries it (its callers read none of it). */
public class VipInfo {
}
