package lanritia.cupi2.collections.text;

import lanritia.cupi2.collections.text.huffman.TextoCompactoHuffman;

/**
 * Un texto que se puede comprimir con un código de Huffman.
 */
public class Texto
{
    /**
     * Los caracteres del texto
     */
    private String contenido;

    /**
     * Construye un texto con los caracteres dados.
     * @param elContenido Los caracteres del texto. elContenido != null
     */
    public Texto( String elContenido )
    {
        contenido = elContenido;
    }

    /**
     * Comprime el texto con un código de Huffman construido a partir de las frecuencias de sus caracteres.
     * @return el texto comprimido
     */
    public TextoCompactoHuffman huffman( )
    {
        return new TextoCompactoHuffman( contenido );
    }

    /**
     * Devuelve los caracteres del texto.
     * @return el texto
     */
    @Override
    public String toString( )
    {
        return contenido;
    }
}
