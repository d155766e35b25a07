package xst.ubz.rqw.api;

import java.util.List;

/**
 * Envelope of the list answers: the same code, msg, cg ... as ResponseTemplate, with data read as
 * a JSON array of T.
 */
public class ResponseTemplateList<T> extends ResponseTemplate<List<T>> {
}
