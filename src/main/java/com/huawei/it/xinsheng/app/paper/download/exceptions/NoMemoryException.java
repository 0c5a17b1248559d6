/*
 * Download exception for memory trouble while loading a file; it only forwards its message.
 */
package com.huawei.it.xinsheng.app.paper.download.exceptions;

/**
 * 加载文件过程中出现内存问题异常处理类 <br>
 * 
 */
public class NoMemoryException extends DownloadException
{
    
    private static final long serialVersionUID = 1;
    
    public NoMemoryException(String string)
    {
        super(string);
    }
    
}
