package com.allaria.transplant.data.adapter

/** One rated aspect of an order review: its name, the stars and the words for them. */
class CommentStarBean(var name: String, var star: String, var desc: String)
