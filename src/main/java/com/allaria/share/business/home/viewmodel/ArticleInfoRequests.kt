/*
 * Each class is one request of the article screen, written as a function object that fills an
 * HttpRequestDsl: onRequest runs the ShareRespon call and posts its answer to one of the view
 * model's LiveData fields. Background loads set LoadingType.LOADING_NULL; the user's actions leave
 * loadingType as the DSL has it. The comment list uses vm.pageIndex as the page to ask for, and
 * collect reads vm.articleDetailData, so the detail must load first for the toggle to pick the
 * right kind.
 */
package com.allaria.share.business.home.viewmodel

import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.share.common.COLLECT_ARTICLE
import com.allaria.share.common.TYPE_LIKE_ARTICLE
import com.allaria.share.common.UNCOLLECT_ARTICLE
import com.allaria.share.http.ShareRespon

/*
 * The requests of ArticleInfoViewModel, one class a request: each sets up an HttpRequestDsl and
 * puts the server's answer into the view model's LiveData. requestCode is the path, which
 * ShareArticleInfoActivity.onRequestError matches.
 */

/** A page of the article's comments; the first page on refresh. */
internal class CommentsDatasRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String,
    private val isRefresh: Boolean
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        // pageIndex advances only after the page has arrived, so a failed load asks for the same
        // page again; after page 1 succeeds, pageIndex becomes 2.
        dsl.onRequest = {
            vm.commentListData.value = ShareRespon.getArticleCommentList(articleId, vm.pageIndex).await()
            vm.pageIndex++
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        dsl.requestCode = "/article/commentList"
        // refreshRequest passes on whether this load came from a pull or from load-more.
        dsl.refreshRequest = isRefresh
    }
}

/** Posts a comment; the answer is the new comment's id. */
internal class CommentArticleRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String,
    private val content: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.addCommentData.value = ShareRespon.commentArticle(articleId, content).await()
        }
        dsl.requestCode = "/article/comment"
    }
}

/** The article, then a read of it recorded. */
internal class ArticleDetailRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        // The detail is posted before the read is recorded, so the screen can show the article
        // even if readArticle then fails; the read is sent with TYPE_LIKE_ARTICLE as text.
        dsl.onRequest = {
            vm.articleDetailData.value = ShareRespon.getArticleDetail(articleId).await()
            ShareRespon.readArticle(articleId, TYPE_LIKE_ARTICLE.toString()).await()
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        dsl.requestCode = "/article/articleDetail"
    }
}

/**
 * Forwards the article with the given type; the answer goes to vm.forwardData.
 */
internal class ForwardArticleRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String,
    private val type: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.forwardData.value = ShareRespon.forwardArticle(articleId, type).await()
        }
        dsl.requestCode = "/article/forward"
    }
}

/** Collects the article, or takes it out of the collection when it is collected. */
internal class CollectArticleRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String
) : (HttpRequestDsl) -> Unit {
    /**
     * The choice is made when the request runs, not when the class is built, so it reads the
     * latest loaded detail.
     */
    override fun invoke(dsl: HttpRequestDsl) {
        // Only isCollection == 1 counts as collected; with no detail loaded yet, the value is
        // null, the test is false and COLLECT_ARTICLE is sent.
        dsl.onRequest = {
            val collected = vm.articleDetailData.value?.isCollection == 1
            vm.collectData.value = ShareRespon.collect(
                articleId, if (collected) UNCOLLECT_ARTICLE else COLLECT_ARTICLE
            ).await()
        }
        dsl.requestCode = "/article/collection"
    }
}

/**
 * Likes the article as a TYPE_LIKE_ARTICLE like, without a loading indicator.
 */
internal class LikeArticleRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.likeData.value = ShareRespon.like(articleId, TYPE_LIKE_ARTICLE).await()
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        dsl.requestCode = "/share/likes"
    }
}

/** The gifts a reader can give. */
internal class DashangRequest(private val vm: ArticleInfoViewModel) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.dashangListData.value = ShareRespon.getDashang().await()
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        dsl.requestCode = "/baseReward/list"
    }
}

/**
 * Fetches the article's like count quietly and posts it to vm.likesNumData.
 */
internal class ArticleLikeNumsRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.likesNumData.value = ShareRespon.getLikesCount(articleId).await()
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        dsl.requestCode = "/share/likesCount"
    }
}

/** The health-coin balance and the top-up prices. */
internal class HealthIndexRequest(private val vm: ArticleInfoViewModel) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.chargeData.value = ShareRespon.getHealthChargeMoney().await()
        }
        dsl.loadingType = LoadingType.LOADING_NULL
        // requestCode is kept exactly as written here, with no leading slash, since that string is
        // what gets matched.
        dsl.requestCode = "order/healthIndex"
    }
}

/**
 * Gives the gift giftId to the article; the answer goes to vm.rewardData for the screen to react
 * to.
 */
internal class ToRewardRequest(
    private val vm: ArticleInfoViewModel,
    private val articleId: String,
    private val giftId: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.rewardData.value = ShareRespon.toReward(articleId, giftId).await()
        }
        dsl.requestCode = "/order/articleReward"
    }
}

/** A top-up order; the answer is the order's id. */
internal class AddHealthMoneyRequest(
    private val vm: ArticleInfoViewModel,
    private val userId: String,
    private val priceId: String
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.addHealthMoneyResult.value = ShareRespon.addHealthMoney(userId, priceId).await()
        }
        dsl.requestCode = "/order/addHealth"
    }
}

/** The payment data for an order, for Alipay or WeChat. */
internal class PayOrderRequest(
    private val vm: ArticleInfoViewModel,
    private val type: String,
    private val orderId: String
) : (HttpRequestDsl) -> Unit {
    /**
     * type picks the payment channel and is passed on unchanged together with orderId.
     */
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.addPayData.value = ShareRespon.payOrder(type, orderId).await()
        }
        dsl.requestCode = "pay/addpay"
    }
}

/**
 * Deletes one comment; a null commentId is sent as an empty string.
 */
internal class DeleteCommentRequest(
    private val vm: ArticleInfoViewModel,
    private val commentId: String?
) : (HttpRequestDsl) -> Unit {
    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            vm.deleteCommentData.value = ShareRespon.commentArticleDelete(commentId ?: "").await()
        }
        dsl.requestCode = "/share/editReply"
    }
}
